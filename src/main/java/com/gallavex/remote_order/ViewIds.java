/*
 * Holds view resource ids as public static final ints for lookups by id. The first block consists
 * of blank finals that get literal values in the static initializer, named by letter with no
 * suffix or with 0, 1 or 2. The second block copies named entries from the app's R.id when the
 * class initializes. All fields are final, so after initialization they never change, and a lookup
 * with one finds a view only in a layout that declares that id.
 */
package com.gallavex.remote_order;

public final class ViewIds {
  /**
   * These are blank finals, so Java requires each to be assigned exactly once in the static
   * initializer. Adding a field here without an assignment there, or assigning one twice, fails to
   * compile.
   */
  public static final int viewLowerA;

  public static final int viewLowerA0;

  public static final int viewLowerA1;

  public static final int viewLowerA2;

  /**
   * Being set in a static block rather than by a constant expression, these are not compile-time
   * constants: they cannot be case labels or annotation values, and other classes read them at run
   * time instead of inlining them.
   */
  public static final int viewLowerB;

  public static final int viewLowerB0;

  public static final int viewLowerB1;

  public static final int viewLowerB2;

  public static final int viewLowerC;

  public static final int viewLowerC0;

  public static final int viewLowerC1;

  public static final int viewLowerC2;

  public static final int viewLowerD;

  public static final int viewLowerD0;

  public static final int viewLowerD1;

  public static final int viewLowerD2;

  public static final int viewLowerE;

  public static final int viewLowerE0;

  public static final int viewLowerE1;

  public static final int viewLowerE2;

  public static final int viewLowerF;

  public static final int viewLowerF0;

  public static final int viewLowerF1;

  public static final int viewLowerF2;

  public static final int viewLowerG;

  public static final int viewLowerG0;

  public static final int viewLowerG1;

  public static final int viewLowerG2;

  public static final int viewLowerH;

  public static final int viewLowerH0;

  public static final int viewLowerH1;

  public static final int viewLowerH2;

  public static final int viewLowerI;

  public static final int viewLowerI0;

  public static final int viewLowerI1;

  public static final int viewLowerI2;

  public static final int viewLowerJ;

  public static final int viewLowerJ0;

  public static final int viewLowerJ1;

  public static final int viewLowerJ2;

  public static final int viewLowerK;

  public static final int viewLowerK0;

  public static final int viewLowerK1;

  public static final int viewLowerK2;

  public static final int viewLowerL;

  public static final int viewLowerL0;

  public static final int viewLowerL1;

  public static final int viewLowerL2;

  public static final int viewLowerM;

  public static final int viewLowerM0;

  public static final int viewLowerM1;

  public static final int viewLowerM2;

  /**
   * The lower-case series runs from A to Z, and every letter has all four forms: no suffix, 0, 1
   * and 2.
   */
  public static final int viewLowerN;

  public static final int viewLowerN0;

  public static final int viewLowerN1;

  public static final int viewLowerN2;

  public static final int viewLowerO;

  public static final int viewLowerO0;

  public static final int viewLowerO1;

  public static final int viewLowerO2;

  public static final int viewLowerP;

  public static final int viewLowerP0;

  public static final int viewLowerP1;

  public static final int viewLowerP2;

  public static final int viewLowerQ;

  public static final int viewLowerQ0;

  public static final int viewLowerQ1;

  public static final int viewLowerQ2;

  public static final int viewLowerR;

  public static final int viewLowerR0;

  public static final int viewLowerR1;

  public static final int viewLowerR2;

  public static final int viewLowerS;

  public static final int viewLowerS0;

  public static final int viewLowerS1;

  public static final int viewLowerS2;

  public static final int viewLowerT;

  public static final int viewLowerT0;

  public static final int viewLowerT1;

  public static final int viewLowerT2;

  public static final int viewLowerU;

  public static final int viewLowerU0;

  public static final int viewLowerU1;

  public static final int viewLowerU2;

  public static final int viewLowerV;

  public static final int viewLowerV0;

  public static final int viewLowerV1;

  public static final int viewLowerV2;

  public static final int viewLowerW;

  public static final int viewLowerW0;

  public static final int viewLowerW1;

  public static final int viewLowerW2;

  public static final int viewLowerX;

  public static final int viewLowerX0;

  public static final int viewLowerX1;

  public static final int viewLowerX2;

  public static final int viewLowerY;

  public static final int viewLowerY0;

  public static final int viewLowerY1;

  public static final int viewLowerY2;

  public static final int viewLowerZ;

  public static final int viewLowerZ0;

  public static final int viewLowerZ1;

  public static final int viewLowerZ2;

  /**
   * The upper-case series follows viewLowerZ with the same naming, but only A to J have a 2 form.
   */
  public static final int viewUpperA;

  public static final int viewUpperA0;

  public static final int viewUpperA1;

  public static final int viewUpperA2;

  public static final int viewUpperB;

  public static final int viewUpperB0;

  public static final int viewUpperB1;

  public static final int viewUpperB2;

  public static final int viewUpperC;

  public static final int viewUpperC0;

  public static final int viewUpperC1;

  public static final int viewUpperC2;

  public static final int viewUpperD;

  public static final int viewUpperD0;

  public static final int viewUpperD1;

  public static final int viewUpperD2;

  public static final int viewUpperE;

  public static final int viewUpperE0;

  public static final int viewUpperE1;

  public static final int viewUpperE2;

  public static final int viewUpperF;

  public static final int viewUpperF0;

  public static final int viewUpperF1;

  public static final int viewUpperF2;

  public static final int viewUpperG;

  public static final int viewUpperG0;

  public static final int viewUpperG1;

  public static final int viewUpperG2;

  public static final int viewUpperH;

  public static final int viewUpperH0;

  public static final int viewUpperH1;

  public static final int viewUpperH2;

  public static final int viewUpperI;

  public static final int viewUpperI0;

  public static final int viewUpperI1;

  public static final int viewUpperI2;

  public static final int viewUpperJ;

  public static final int viewUpperJ0;

  public static final int viewUpperJ1;

  public static final int viewUpperJ2;

  /**
   * From viewUpperK to viewUpperZ each letter has only the no-suffix, 0 and 1 forms, so code
   * modeled on the lower-case fields must not expect a 2 field here.
   */
  public static final int viewUpperK;

  public static final int viewUpperK0;

  public static final int viewUpperK1;

  public static final int viewUpperL;

  public static final int viewUpperL0;

  public static final int viewUpperL1;

  public static final int viewUpperM;

  public static final int viewUpperM0;

  public static final int viewUpperM1;

  public static final int viewUpperN;

  public static final int viewUpperN0;

  public static final int viewUpperN1;

  public static final int viewUpperO;

  public static final int viewUpperO0;

  public static final int viewUpperO1;

  public static final int viewUpperP;

  public static final int viewUpperP0;

  public static final int viewUpperP1;

  public static final int viewUpperQ;

  public static final int viewUpperQ0;

  public static final int viewUpperQ1;

  public static final int viewUpperR;

  public static final int viewUpperR0;

  public static final int viewUpperR1;

  public static final int viewUpperS;

  public static final int viewUpperS0;

  public static final int viewUpperS1;

  public static final int viewUpperT;

  public static final int viewUpperT0;

  public static final int viewUpperT1;

  public static final int viewUpperU;

  public static final int viewUpperU0;

  public static final int viewUpperU1;

  public static final int viewUpperV;

  public static final int viewUpperV0;

  public static final int viewUpperV1;

  public static final int viewUpperW;

  public static final int viewUpperW0;

  public static final int viewUpperW1;

  public static final int viewUpperX;

  public static final int viewUpperX0;

  public static final int viewUpperX1;

  public static final int viewUpperY;

  public static final int viewUpperY0;

  public static final int viewUpperY1;

  public static final int viewUpperZ;

  public static final int viewUpperZ0;

  public static final int viewUpperZ1;
  static {
      // Assignments follow the same letter and suffix order as the declarations. Read in the order
      // no suffix, then 0, 1 and 2, each series running lower case and then upper case, every
      // value is larger than the one before it, so no two fields share an id.
      viewLowerA = 0x7f0a00a3;
      viewLowerA0 = 0x7f0a01fb;
      viewLowerA1 = 0x7f0a03ac;
      viewLowerA2 = 0x7f0a04ed;
      viewLowerB = 0x7f0a00a4;
      viewLowerB0 = 0x7f0a01fc;
      viewLowerB1 = 0x7f0a03ad;
      viewLowerB2 = 0x7f0a0506;
      viewLowerC = 0x7f0a00a5;
      viewLowerC0 = 0x7f0a01fd;
      viewLowerC1 = 0x7f0a03ae;
      viewLowerC2 = 0x7f0a0507;
      viewLowerD = 0x7f0a00b1;
      viewLowerD0 = 0x7f0a01ff;
      viewLowerD1 = 0x7f0a03b4;
      viewLowerD2 = 0x7f0a0508;
      viewLowerE = 0x7f0a00c1;
      viewLowerE0 = 0x7f0a020e;
      viewLowerE1 = 0x7f0a03b5;
      viewLowerE2 = 0x7f0a0509;
      viewLowerF = 0x7f0a00c5;
      viewLowerF0 = 0x7f0a021a;
      viewLowerF1 = 0x7f0a03b6;
      viewLowerF2 = 0x7f0a050c;
      viewLowerG = 0x7f0a00d1;
      viewLowerG0 = 0x7f0a023c;
      viewLowerG1 = 0x7f0a03b8;
      viewLowerG2 = 0x7f0a050d;
      viewLowerH = 0x7f0a00d2;
      viewLowerH0 = 0x7f0a027a;
      viewLowerH1 = 0x7f0a03b9;
      viewLowerH2 = 0x7f0a050e;
      viewLowerI = 0x7f0a00d3;
      viewLowerI0 = 0x7f0a027b;
      viewLowerI1 = 0x7f0a03c1;
      viewLowerI2 = 0x7f0a0516;
      viewLowerJ = 0x7f0a00d4;
      viewLowerJ0 = 0x7f0a027d;
      viewLowerJ1 = 0x7f0a03ce;
      viewLowerJ2 = 0x7f0a0518;
      viewLowerK = 0x7f0a00da;
      viewLowerK0 = 0x7f0a02a5;
      viewLowerK1 = 0x7f0a03cf;
      viewLowerK2 = 0x7f0a0520;
      viewLowerL = 0x7f0a00e3;
      viewLowerL0 = 0x7f0a02b1;
      viewLowerL1 = 0x7f0a03d0;
      viewLowerL2 = 0x7f0a0521;
      viewLowerM = 0x7f0a00e9;
      viewLowerM0 = 0x7f0a02b6;
      viewLowerM1 = 0x7f0a03d1;
      viewLowerM2 = 0x7f0a054b;
      viewLowerN = 0x7f0a00ea;
      viewLowerN0 = 0x7f0a02b8;
      viewLowerN1 = 0x7f0a03d2;
      viewLowerN2 = 0x7f0a0562;
      viewLowerO = 0x7f0a00ec;
      viewLowerO0 = 0x7f0a02c2;
      viewLowerO1 = 0x7f0a03de;
      viewLowerO2 = 0x7f0a0580;
      viewLowerP = 0x7f0a00f7;
      viewLowerP0 = 0x7f0a02d1;
      viewLowerP1 = 0x7f0a03e2;
      viewLowerP2 = 0x7f0a0583;
      viewLowerQ = 0x7f0a0103;
      viewLowerQ0 = 0x7f0a02d2;
      viewLowerQ1 = 0x7f0a03e7;
      viewLowerQ2 = 0x7f0a0584;
      viewLowerR = 0x7f0a0105;
      viewLowerR0 = 0x7f0a02d3;
      viewLowerR1 = 0x7f0a03ed;
      viewLowerR2 = 0x7f0a0586;
      viewLowerS = 0x7f0a0106;
      viewLowerS0 = 0x7f0a02de;
      viewLowerS1 = 0x7f0a03f1;
      viewLowerS2 = 0x7f0a0588;
      viewLowerT = 0x7f0a0107;
      viewLowerT0 = 0x7f0a02ec;
      viewLowerT1 = 0x7f0a03f6;
      viewLowerT2 = 0x7f0a0590;
      viewLowerU = 0x7f0a010f;
      viewLowerU0 = 0x7f0a02f3;
      viewLowerU1 = 0x7f0a03f7;
      viewLowerU2 = 0x7f0a0592;
      viewLowerV = 0x7f0a011e;
      viewLowerV0 = 0x7f0a02f6;
      viewLowerV1 = 0x7f0a03f8;
      viewLowerV2 = 0x7f0a0598;
      viewLowerW = 0x7f0a011f;
      viewLowerW0 = 0x7f0a02f8;
      viewLowerW1 = 0x7f0a0421;
      viewLowerW2 = 0x7f0a0599;
      viewLowerX = 0x7f0a0125;
      viewLowerX0 = 0x7f0a02fb;
      viewLowerX1 = 0x7f0a0422;
      viewLowerX2 = 0x7f0a059a;
      viewLowerY = 0x7f0a0129;
      viewLowerY0 = 0x7f0a0315;
      viewLowerY1 = 0x7f0a0429;
      viewLowerY2 = 0x7f0a05cb;
      viewLowerZ = 0x7f0a0130;
      viewLowerZ0 = 0x7f0a032f;
      viewLowerZ1 = 0x7f0a042b;
      viewLowerZ2 = 0x7f0a05cd;
      // The rise continues across the case boundary: viewLowerZ is 0x7f0a0130 and viewUpperA is
      // 0x7f0a0133.
      viewUpperA = 0x7f0a0133;
      viewUpperA0 = 0x7f0a0330;
      viewUpperA1 = 0x7f0a042c;
      viewUpperA2 = 0x7f0a05d8;
      viewUpperB = 0x7f0a014b;
      viewUpperB0 = 0x7f0a0331;
      viewUpperB1 = 0x7f0a042d;
      viewUpperB2 = 0x7f0a05d9;
      viewUpperC = 0x7f0a014c;
      viewUpperC0 = 0x7f0a0332;
      viewUpperC1 = 0x7f0a042e;
      viewUpperC2 = 0x7f0a05e0;
      viewUpperD = 0x7f0a014d;
      viewUpperD0 = 0x7f0a0333;
      viewUpperD1 = 0x7f0a042f;
      viewUpperD2 = 0x7f0a05e2;
      viewUpperE = 0x7f0a014e;
      viewUpperE0 = 0x7f0a0334;
      viewUpperE1 = 0x7f0a0430;
      viewUpperE2 = 0x7f0a05e8;
      viewUpperF = 0x7f0a014f;
      viewUpperF0 = 0x7f0a0335;
      viewUpperF1 = 0x7f0a0431;
      viewUpperF2 = 0x7f0a05e9;
      viewUpperG = 0x7f0a0168;
      viewUpperG0 = 0x7f0a0339;
      viewUpperG1 = 0x7f0a0432;
      viewUpperG2 = 0x7f0a05ef;
      viewUpperH = 0x7f0a016e;
      viewUpperH0 = 0x7f0a033b;
      viewUpperH1 = 0x7f0a043a;
      viewUpperH2 = 0x7f0a05f0;
      viewUpperI = 0x7f0a016f;
      viewUpperI0 = 0x7f0a0369;
      viewUpperI1 = 0x7f0a043b;
      viewUpperI2 = 0x7f0a05f1;
      viewUpperJ = 0x7f0a017b;
      viewUpperJ0 = 0x7f0a036d;
      viewUpperJ1 = 0x7f0a043d;
      viewUpperJ2 = 0x7f0a0608;
      // From here until the end of the block, each upper-case letter gets three assignments
      // instead of four, matching the declarations that have no 2 form.
      viewUpperK = 0x7f0a018f;
      viewUpperK0 = 0x7f0a0378;
      viewUpperK1 = 0x7f0a043f;
      viewUpperL = 0x7f0a01a3;
      viewUpperL0 = 0x7f0a037c;
      viewUpperL1 = 0x7f0a045a;
      viewUpperM = 0x7f0a01a5;
      viewUpperM0 = 0x7f0a037d;
      viewUpperM1 = 0x7f0a0465;
      viewUpperN = 0x7f0a01a6;
      viewUpperN0 = 0x7f0a0385;
      viewUpperN1 = 0x7f0a0466;
      viewUpperO = 0x7f0a01ad;
      viewUpperO0 = 0x7f0a038c;
      viewUpperO1 = 0x7f0a0467;
      viewUpperP = 0x7f0a01ae;
      viewUpperP0 = 0x7f0a038d;
      viewUpperP1 = 0x7f0a0468;
      viewUpperQ = 0x7f0a01b8;
      viewUpperQ0 = 0x7f0a038e;
      viewUpperQ1 = 0x7f0a0474;
      viewUpperR = 0x7f0a01c0;
      viewUpperR0 = 0x7f0a038f;
      viewUpperR1 = 0x7f0a04b4;
      viewUpperS = 0x7f0a01cc;
      viewUpperS0 = 0x7f0a0390;
      viewUpperS1 = 0x7f0a04b5;
      viewUpperT = 0x7f0a01d2;
      viewUpperT0 = 0x7f0a039a;
      viewUpperT1 = 0x7f0a04cb;
      viewUpperU = 0x7f0a01d4;
      viewUpperU0 = 0x7f0a039b;
      viewUpperU1 = 0x7f0a04d5;
      viewUpperV = 0x7f0a01d5;
      viewUpperV0 = 0x7f0a03a1;
      viewUpperV1 = 0x7f0a04db;
      viewUpperW = 0x7f0a01e6;
      viewUpperW0 = 0x7f0a03a2;
      viewUpperW1 = 0x7f0a04e5;
      viewUpperX = 0x7f0a01ef;
      viewUpperX0 = 0x7f0a03a7;
      viewUpperX1 = 0x7f0a04e6;
      viewUpperY = 0x7f0a01f6;
      viewUpperY0 = 0x7f0a03a8;
      viewUpperY1 = 0x7f0a04e7;
      // The last no-suffix value, 0x7f0a01fa, sits just below viewLowerA0 at 0x7f0a01fb, so the
      // suffix-0 series starts where this one ends.
      viewUpperZ = 0x7f0a01fa;
      viewUpperZ0 = 0x7f0a03a9;
      viewUpperZ1 = 0x7f0a04e8;
  }

  // The ids the screens and bindings of this package look up, from the app's R.
  public static final int accordion = R.id.accordion;
  /**
   * Unlike the literal block, these fields have initializers that read R.id, so an id renamed or
   * removed from the resources fails compilation here rather than surfacing later as a failed
   * lookup.
   */
  public static final int actionButton = R.id.actionButton;
  public static final int actionImage = R.id.actionImage;
  public static final int action_text = R.id.action_text;
  public static final int addressName = R.id.addressName;
  public static final int amountView = R.id.amountView;
  public static final int appBar = R.id.appBar;
  /**
   * appBar and app_bar are separate R.id names and therefore separate ids. A search for one does
   * not find a view declared with the other, and the same is true of the other camelCase and
   * underscore pairs below, such as progressBar and progress_bar or titleText and title_text.
   */
  public static final int app_bar = R.id.app_bar;
  public static final int banner = R.id.banner;
  public static final int bottomDecoration = R.id.bottomDecoration;
  public static final int bottomDivider = R.id.bottomDivider;
  public static final int bottom_banner = R.id.bottom_banner;
  public static final int bottom_frame = R.id.bottom_frame;
  public static final int bottom_layout = R.id.bottom_layout;
  public static final int calories_text = R.id.calories_text;
  public static final int cardDivider = R.id.cardDivider;
  public static final int cardFieldsLayout = R.id.cardFieldsLayout;
  public static final int cardFormContainer = R.id.cardFormContainer;
  // The card row's views as CardDetailBinding finds them (card_item): brand icon, radio, status, title.
  public static final int cardIc = R.id.card_left_icon;
  /**
   * Here the field names differ from the R names: cardRadio reads card_right_icon and cardStatus
   * reads card_subtitle. A layout search for an id called cardRadio finds nothing.
   */
  public static final int cardRadio = R.id.card_right_icon;
  public static final int cardStatus = R.id.card_subtitle;
  public static final int cardTitle = R.id.card_title;
  public static final int cartRecyclerView = R.id.cartRecyclerView;
  public static final int checkBox = R.id.checkBox;
  public static final int cityView = R.id.cityView;
  public static final int closeButton = R.id.closeButton;
  public static final int collapsing_toolbar = R.id.collapsing_toolbar;
  public static final int confirmItemFrame = R.id.confirmItemFrame;
  /**
   * Generic ids such as container, view, label and date can appear in many layouts. findViewById
   * returns the first matching descendant it reaches, so the search should start from the root of
   * the layout that is meant.
   */
  public static final int container = R.id.container;
  public static final int containerContent = R.id.containerContent;
  public static final int contentContainer = R.id.contentContainer;
  public static final int contentLayout = R.id.contentLayout;
  public static final int content_group = R.id.content_group;
  public static final int content_layout = R.id.content_layout;
  public static final int coordinator = R.id.coordinator;
  public static final int coordinator_layout = R.id.coordinator_layout;
  public static final int createOwnSubwaySeriesCta = R.id.createOwnSubwaySeriesCta;
  public static final int date = R.id.date;
  public static final int detailView = R.id.detailView;
  public static final int detailsContainer = R.id.detailsContainer;
  public static final int detailsLayout = R.id.detailsLayout;
  /**
   * divider, divider1, divider2, dividerView and the other divider ids are all distinct. The id a
   * layout declares decides which of these constants a binding must pass.
   */
  public static final int divider = R.id.divider;
  public static final int divider1 = R.id.divider1;
  public static final int divider2 = R.id.divider2;
  public static final int dividerView = R.id.dividerView;
  public static final int done_button = R.id.done_button;
  /**
   * The info texts run first to fourth under one naming pattern, so code that fills them in turn
   * can pick the id by position.
   */
  public static final int firstInfoText = R.id.firstInfoText;
  /**
   * The first and second options each have matching Frame, Image, Label and Text ids, so filling
   * both options takes the same four lookups with a different prefix.
   */
  public static final int firstLabel = R.id.firstLabel;
  public static final int firstOptionFrame = R.id.firstOptionFrame;
  public static final int firstOptionImage = R.id.firstOptionImage;
  public static final int firstOptionLabel = R.id.firstOptionLabel;
  public static final int firstOptionText = R.id.firstOptionText;
  /**
   * The first, second and third sections each have Group, Icon and Text ids, but the fourth has
   * Group, Icon, Subtitle and Title. Code that walks all four sections cannot use one text lookup
   * for the last.
   */
  public static final int firstSectionGroup = R.id.firstSectionGroup;
  public static final int firstSectionIcon = R.id.firstSectionIcon;
  public static final int firstSectionText = R.id.firstSectionText;
  public static final int footerIcon = R.id.footerIcon;
  public static final int footerImage = R.id.footerImage;
  /**
   * footerLayout, footer_layout and frameFooter are three different ids; which footer container a
   * lookup finds depends on which name the layout uses.
   */
  public static final int footerLayout = R.id.footerLayout;
  public static final int footerMessage = R.id.footerMessage;
  public static final int footerNote = R.id.footerNote;
  public static final int footerSubtitle = R.id.footerSubtitle;
  public static final int footerTitle = R.id.footerTitle;
  public static final int footer_group = R.id.footer_group;
  public static final int footer_layout = R.id.footer_layout;
  public static final int fourthInfoText = R.id.fourthInfoText;
  public static final int fourthSectionGroup = R.id.fourthSectionGroup;
  public static final int fourthSectionIcon = R.id.fourthSectionIcon;
  public static final int fourthSectionSubtitle = R.id.fourthSectionSubtitle;
  public static final int fourthSectionTitle = R.id.fourthSectionTitle;
  public static final int frameContainer = R.id.frameContainer;
  public static final int frameFooter = R.id.frameFooter;
  public static final int guideline = R.id.guideline;
  public static final int headerBackground = R.id.headerBackground;
  public static final int headerCloseIcon = R.id.headerCloseIcon;
  public static final int headerDivider = R.id.headerDivider;
  public static final int headerIcon = R.id.headerIcon;
  public static final int headerImage = R.id.headerImage;
  /**
   * headerLayout and header_layout are also distinct, as are headerText and headerTitle.
   */
  public static final int headerLayout = R.id.headerLayout;
  public static final int headerLogo = R.id.headerLogo;
  public static final int headerOverlay = R.id.headerOverlay;
  public static final int headerSubtitle = R.id.headerSubtitle;
  public static final int headerText = R.id.headerText;
  public static final int headerTitle = R.id.headerTitle;
  public static final int header_layout = R.id.header_layout;
  public static final int hintIcon = R.id.hintIcon;
  public static final int hintLayout = R.id.hintLayout;
  public static final int icon_view = R.id.icon_view;
  public static final int imageView = R.id.imageView;
  public static final int infoContainer = R.id.infoContainer;
  public static final int infoLabel = R.id.infoLabel;
  public static final int infoText = R.id.infoText;
  public static final int info_banner = R.id.info_banner;
  public static final int inputsGuideline = R.id.inputsGuideline;
  public static final int inputsLayout = R.id.inputsLayout;
  public static final int inputsRow = R.id.inputsRow;
  public static final int itemArrow = R.id.itemArrow;
  public static final int itemIcon = R.id.itemIcon;
  public static final int itemPrice = R.id.itemPrice;
  public static final int itemSeparator = R.id.itemSeparator;
  public static final int itemSubtitle = R.id.itemSubtitle;
  /**
   * itemTitle and item_title_text are different ids, as are itemSubtitle and item_subtitle_text,
   * and itemPrice and item_price_text.
   */
  public static final int itemTitle = R.id.itemTitle;
  public static final int item_layout = R.id.item_layout;
  public static final int item_list = R.id.item_list;
  public static final int item_price_text = R.id.item_price_text;
  public static final int item_subtitle_text = R.id.item_subtitle_text;
  public static final int item_title_text = R.id.item_title_text;
  public static final int itemsLayout = R.id.itemsLayout;
  public static final int label = R.id.label;
  public static final int label_text = R.id.label_text;
  public static final int layoutCoordinator = R.id.layoutCoordinator;
  public static final int leftDecoration = R.id.leftDecoration;
  public static final int left_icon = R.id.left_icon;
  public static final int masterCardIc = R.id.masterCardIc;
  public static final int menuButton = R.id.menuButton;
  public static final int messageBanner = R.id.messageBanner;
  public static final int messageBody = R.id.messageBody;
  public static final int messageLayout = R.id.messageLayout;
  public static final int messageText = R.id.messageText;
  public static final int messageTitle = R.id.messageTitle;
  public static final int middleDivider = R.id.middleDivider;
  public static final int middleGuideline = R.id.middleGuideline;
  public static final int modeSwitch = R.id.modeSwitch;
  /**
   * The modifier row uses eight ids sharing the modifier prefix: banner text, count, divider, left
   * and right icons, price, subtitle and title.
   */
  public static final int modifierBannerText = R.id.modifierBannerText;
  public static final int modifierCountText = R.id.modifierCountText;
  public static final int modifierDivider = R.id.modifierDivider;
  public static final int modifierLeftIcon = R.id.modifierLeftIcon;
  public static final int modifierPriceText = R.id.modifierPriceText;
  public static final int modifierRightIcon = R.id.modifierRightIcon;
  public static final int modifierSubtitleText = R.id.modifierSubtitleText;
  public static final int modifierTitleText = R.id.modifierTitleText;
  public static final int nameView = R.id.nameView;
  public static final int note_text = R.id.note_text;
  public static final int nutrition = R.id.nutrition;
  public static final int nutrition_text = R.id.nutrition_text;
  public static final int optionGuideline = R.id.optionGuideline;
  /**
   * The option_ ids include three different selection controls, a check box, a radio button and a
   * tab button, and each is found only by its own id.
   */
  public static final int option_calories_text = R.id.option_calories_text;
  public static final int option_check_box = R.id.option_check_box;
  public static final int option_divider = R.id.option_divider;
  public static final int option_name_text = R.id.option_name_text;
  public static final int option_price_text = R.id.option_price_text;
  public static final int option_radio_button = R.id.option_radio_button;
  public static final int option_size_text = R.id.option_size_text;
  public static final int option_status_text = R.id.option_status_text;
  public static final int option_tab_button = R.id.option_tab_button;
  public static final int optionsContainer = R.id.optionsContainer;
  public static final int options_include = R.id.options_include;
  public static final int orderComplete = R.id.orderComplete;
  /**
   * The order item row splits into top, middle and content layouts, each with its own id. Moving a
   * view between them changes nothing here, because lookups go by id and not by position.
   */
  public static final int orderDetailsContainer = R.id.orderDetailsContainer;
  public static final int orderImage = R.id.orderImage;
  public static final int orderItemContentLayout = R.id.orderItemContentLayout;
  public static final int orderItemDivider = R.id.orderItemDivider;
  public static final int orderItemInfoText = R.id.orderItemInfoText;
  public static final int orderItemLabelText = R.id.orderItemLabelText;
  public static final int orderItemMiddleLayout = R.id.orderItemMiddleLayout;
  public static final int orderItemTopLayout = R.id.orderItemTopLayout;
  public static final int orderStatusImage = R.id.orderStatusImage;
  public static final int order_status = R.id.order_status;
  public static final int paymentCardType = R.id.paymentCardType;
  public static final int paymentLogo = R.id.paymentLogo;
  /**
   * Price has many variants: price, priceLabel, priceText, priceView and price_text here, plus
   * itemPrice, item_price_text, option_price_text and modifierPriceText. Each names a different
   * view.
   */
  public static final int price = R.id.price;
  public static final int priceLabel = R.id.priceLabel;
  public static final int priceText = R.id.priceText;
  public static final int priceView = R.id.priceView;
  public static final int price_text = R.id.price_text;
  public static final int productsCount = R.id.productsCount;
  /**
   * progressBar, progress_bar, progress_loader and progressLayout are four separate ids; a binding
   * that shows or hides progress must use the one its layout declares.
   */
  public static final int progressBar = R.id.progressBar;
  public static final int progressLayout = R.id.progressLayout;
  public static final int progress_bar = R.id.progress_bar;
  public static final int progress_loader = R.id.progress_loader;
  /**
   * quantityText and quantity_text differ only in style, and as with the other pairs they are not
   * interchangeable.
   */
  public static final int quantityText = R.id.quantityText;
  public static final int quantity_text = R.id.quantity_text;
  public static final int radioButton = R.id.radioButton;
  public static final int recycler_view = R.id.recycler_view;
  public static final int rightDecoration = R.id.rightDecoration;
  public static final int right_icon = R.id.right_icon;
  public static final int scrollView = R.id.scrollView;
  public static final int secondInfoText = R.id.secondInfoText;
  public static final int secondLabel = R.id.secondLabel;
  public static final int secondOptionFrame = R.id.secondOptionFrame;
  public static final int secondOptionImage = R.id.secondOptionImage;
  public static final int secondOptionLabel = R.id.secondOptionLabel;
  public static final int secondOptionText = R.id.secondOptionText;
  public static final int secondSectionGroup = R.id.secondSectionGroup;
  public static final int secondSectionIcon = R.id.secondSectionIcon;
  public static final int secondSectionText = R.id.secondSectionText;
  public static final int sectionHeader = R.id.sectionHeader;
  public static final int secureIcon = R.id.secureIcon;
  public static final int separator = R.id.separator;
  public static final int shopName = R.id.shopName;
  public static final int statusText = R.id.statusText;
  public static final int streetView = R.id.streetView;
  public static final int subtitle = R.id.subtitle;
  public static final int subtitleText = R.id.subtitleText;
  public static final int subtitle_text = R.id.subtitle_text;
  public static final int summaryContainer = R.id.summaryContainer;
  public static final int summaryDivider = R.id.summaryDivider;
  /**
   * The summary uses three numbered lines plus a container and a divider, each under its own id.
   */
  public static final int summaryFirstLine = R.id.summaryFirstLine;
  public static final int summarySecondLine = R.id.summarySecondLine;
  public static final int summaryThirdLine = R.id.summaryThirdLine;
  public static final int switchFrame = R.id.switchFrame;
  public static final int tabButton = R.id.tabButton;
  public static final int tab_button = R.id.tab_button;
  public static final int thirdInfoText = R.id.thirdInfoText;
  public static final int thirdSectionGroup = R.id.thirdSectionGroup;
  public static final int thirdSectionIcon = R.id.thirdSectionIcon;
  public static final int thirdSectionText = R.id.thirdSectionText;
  /**
   * title, titleText, title_text, titleView, titleIcon and the headerTitle and footerTitle above
   * are all separate ids, so a binding that finds a title must use the id its layout declares.
   */
  public static final int title = R.id.title;
  public static final int titleIcon = R.id.titleIcon;
  public static final int titleText = R.id.titleText;
  public static final int titleView = R.id.titleView;
  public static final int title_text = R.id.title_text;
  public static final int toggleButton = R.id.toggleButton;
  public static final int toolbar = R.id.toolbar;
  public static final int toolbarLayout = R.id.toolbarLayout;
  /**
   * The four decoration ids cover the top, bottom, left and right edges, and each edge is looked
   * up by its own constant.
   */
  public static final int topDecoration = R.id.topDecoration;
  public static final int topDivider = R.id.topDivider;
  public static final int topLayout = R.id.topLayout;
  public static final int totalText = R.id.totalText;
  public static final int total_text = R.id.total_text;
  /**
   * trailingIcon and trailing_icon repeat the camelCase and underscore split: they are two ids,
   * not one.
   */
  public static final int trailingIcon = R.id.trailingIcon;
  public static final int trailing_icon = R.id.trailing_icon;
  public static final int value_text = R.id.value_text;
  public static final int view = R.id.view;
  /**
   * viewDivider, viewFooterDivider and viewHeaderDivider extend the list of distinct divider ids
   * above.
   */
  public static final int viewDivider = R.id.viewDivider;
  public static final int viewFooterDivider = R.id.viewFooterDivider;
  public static final int viewHeaderDivider = R.id.viewHeaderDivider;
  public static final int viewSpacer = R.id.viewSpacer;
  public static final int visaCardIc = R.id.visaCardIc;
  public static final int visaSpace = R.id.visaSpace;
  /**
   * Each field holds only an int id and no view, so reading it gives the same value whether or not
   * any layout has been inflated.
   */
  public static final int zipView = R.id.zipView;
}

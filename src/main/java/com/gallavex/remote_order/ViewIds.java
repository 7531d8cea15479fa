package com.gallavex.remote_order;

/**
 * View resource ids. Lowercase a–z and uppercase A–J each have four ids (no suffix, 0, 1, 2), and
 * uppercase K–Z have three (no 2). That makes 26×4 + 10×4 + 16×3 = 192 fields.
 */
public final class ViewIds {
  /**
   * As blank finals assigned in the static block, none of these is a compile-time constant. They
   * cannot be case labels or annotation values, and each read goes through ViewIds, which runs the
   * whole static block on first use.
   */
  public static final int viewLowerA;

  public static final int viewLowerA0;

  public static final int viewLowerA1;

  public static final int viewLowerA2;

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
   * The uppercase series continues the lowercase one. Sorted by value, each suffix group runs
   * lowercase a–z and then uppercase A–Z.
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
   * From K on, uppercase names have no 2 variant. Code that builds names by letter and suffix must
   * not expect viewUpperK2 through viewUpperZ2.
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
      // Every value here is distinct. Taken in the order unsuffixed, 0, 1, 2, each group running
      // lowercase a–z then uppercase A–Z, the values strictly increase. New ids should keep both
      // properties, or lookups by id can match the wrong field.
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
      // The uppercase unsuffixed ids start just above the last lowercase unsuffixed one and end
      // just below the first 0-suffixed id.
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
      viewUpperK = 0x7f0a018f;
      viewUpperK0 = 0x7f0a0378;
      viewUpperK1 = 0x7f0a043f;
      // The 2 series ends at viewUpperJ2. From here each letter gets only an unsuffixed, 0 and 1
      // value.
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
      viewUpperZ = 0x7f0a01fa;
      viewUpperZ0 = 0x7f0a03a9;
      viewUpperZ1 = 0x7f0a04e8;
  }
}

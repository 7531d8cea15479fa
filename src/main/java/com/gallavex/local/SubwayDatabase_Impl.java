/*
 * Defines the SQLite schema of a Room database of 38 tables and hands out the data access objects
 * that read and write it. Room opens the file through createOpenHelper, whose delegate creates the
 * tables and indexes on a fresh file, drops them when a destructive rebuild is allowed, turns on
 * foreign key checks on each open and, after migrations, compares each table's real columns, keys
 * and indexes with the layout written here. createInvalidationTracker lists the same 38 tables so
 * that writes made through any DAO can notify observers. Each DAO accessor builds its
 * implementation on its first call while holding the database object's lock, and returns the
 * cached instance after that. clearAllTables empties the tables in one transaction.
 */
package com.gallavex.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.gallavex.local.dao.AcceptedPaymentDao;
import com.gallavex.local.dao.AcceptedPaymentsDao;
import com.gallavex.local.dao.CampaignDao;
import com.gallavex.local.dao.ContentDao;
import com.gallavex.local.dao.ContentDaoImpl;
import com.gallavex.local.dao.ContentVersionDao;
import com.gallavex.local.dao.CountryDao;
import com.gallavex.local.dao.CountryDaoImpl;
import com.gallavex.local.dao.CountryLanguageDaoImpl;
import com.gallavex.local.dao.DefaultOptionDao;
import com.gallavex.local.dao.ImageDao;
import com.gallavex.local.dao.LanguageDao;
import com.gallavex.local.dao.MemberDao_Impl;
import com.gallavex.local.dao.MemberGroupDao;
import com.gallavex.local.dao.MenuItemDao;
import com.gallavex.local.dao.MenuOptionDao;
import com.gallavex.local.dao.MobContentDao_Impl;
import com.gallavex.local.dao.ModifierDao;
import com.gallavex.local.dao.OptionNutritionDao;
import com.gallavex.local.dao.PreferencesDao_Impl;
import com.gallavex.local.dao.PromoGroupDao;
import com.gallavex.local.dao.PushMessageDao;
import com.gallavex.local.dao.SettingsDao;
import com.gallavex.local.dao.SetupDao;
import com.gallavex.local.dao.SubSquadDao;
import com.gallavex.local.dao.TerminalDao;
import com.gallavex.local.dao.TransactionDao;
import com.gallavex.local.dao.TransactionDao2;
import com.gallavex.local.dao.UrlDao;
import com.gallavex.local.dao.VoucherDao;
import com.gallavex.local.dao2.AllergenDao;
import com.gallavex.local.dao2.CategoryItemDao;
import com.gallavex.local.dao2.ComboDao;
import com.gallavex.local.dao2.ComponentDao;
import com.gallavex.local.dao2.DefaultOptionDaoImpl;
import com.gallavex.local.dao2.DefaultOptionNutritionDaoImpl;
import com.gallavex.local.dao2.DiscountDao;
import com.gallavex.local.dao2.IngredientDao;
import com.gallavex.local.dao.catalog.ProductLookupDao;
import com.gallavex.local.dao2.MasterProductDaoImpl;
import com.gallavex.local.dao2.MenuBuildTypeDao;
import com.gallavex.local.dao2.MenuCategoryDaoImpl;
import com.gallavex.local.dao2.MenuNutritionDaoImpl;
import com.gallavex.local.dao2.MenuSectionDao;
import com.gallavex.local.dao2.MenuSyncDao;
import com.gallavex.local.dao2.ModifierGroupDao2;
import com.gallavex.local.dao2.ModifierGroupItemDao;
import com.gallavex.local.dao2.ModifierGroupItemDaoImpl;
import com.gallavex.local.dao2.ModifierGroupItemOptionJoinDaoImpl;
import com.gallavex.local.dao2.NutritionDao;
import com.gallavex.local.dao2.NutritionValueDaoImpl;
import com.gallavex.local.dao2.OptionItemDao;
import com.gallavex.local.dao2.OptionItemModifierGroupDaoImpl;
import com.gallavex.local.dao2.OptionNutritionDaoImpl;
import com.gallavex.local.dao2.PriceDaoImpl;
import com.gallavex.local.dao2.PriceLevelDao;
import com.gallavex.local.dao2.ProductCategoryDaoImpl;
import com.gallavex.local.dao2.ProductDaoImpl;
import com.gallavex.local.dao2.ProductImageDao;
import com.gallavex.local.dao2.ProductModifierDao;
import com.gallavex.local.dao2.ProductModifierGroupDao;
import com.gallavex.local.dao2.ProductNutritionDao;
import com.gallavex.local.dao2.ProductTagDao;
import com.gallavex.local.dao2.PromotionDao;
import com.gallavex.local.dao2.ScheduleDao;
import com.gallavex.local.dao2.TaxRateDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SubwayDatabase_Impl extends SubwayDatabase {
  /**
   * Cached UrlDao returned by memberGroupDao(). It is volatile so that a thread reading it outside
   * the lock sees either null or a fully built object, never a half-constructed one.
   */
  private volatile MemberGroupDao memberGroupDao;

  /**
   * Cached TransactionDao2 behind transactionDao(). It is written once inside the lock and read
   * without it afterwards.
   */
  private volatile TransactionDao transactionDao;

  /**
   * Cached SubSquadDao that settingsDao() returns. It stays null until the first call.
   */
  private volatile SettingsDao settingsDao;

  /**
   * Cached SetupDao handed out by modifierDao(). It is volatile for the same unlocked first read
   * as the other DAO fields.
   */
  private volatile ModifierDao modifierDao;

  /**
   * Cached PushMessageDao returned by menuItemDao(). It is set at most once per database instance.
   */
  private volatile MenuItemDao menuItemDao;

  /**
   * Cached PromoGroupDao that voucherDao() returns. It is null until that accessor first runs.
   */
  private volatile VoucherDao voucherDao;

  /**
   * Cached ContentVersionDao behind countryDao(). It is written only under the lock on this
   * object.
   */
  private volatile CountryDao countryDao;

  /**
   * Cached MenuBuildTypeDao for modifierGroupDao(). The type is fully qualified because the dao2
   * package's ModifierGroupDao is meant here, not a class of the same simple name elsewhere.
   */
  private volatile com.gallavex.local.dao2.ModifierGroupDao modifierGroupDao;

  /**
   * Cached MenuCategoryDaoImpl returned by categoryDao(), typed as the dao2 package's CategoryDao.
   */
  private volatile com.gallavex.local.dao2.CategoryDao categoryDao;

  /**
   * Cached ContentDaoImpl typed as the dao package's ProductDao. It is a different interface from
   * the dao2 ProductDao held in productDao2, so the two fields must not be swapped.
   */
  private volatile com.gallavex.local.dao.ProductDao productDao;

  /**
   * Cached ProductModifierGroupDao that productImageDao() returns.
   */
  private volatile ProductImageDao productImageDao;

  /**
   * Cached CountryLanguageDaoImpl behind campaignDao(). It is filled on the first call.
   */
  private volatile CampaignDao campaignDao;

  /**
   * Cached DefaultOptionDaoImpl returned by categoryItemDao().
   */
  private volatile CategoryItemDao categoryItemDao;

  /**
   * Cached DefaultOptionNutritionDaoImpl returned by menuSectionDao().
   */
  private volatile MenuSectionDao menuSectionDao;

  /**
   * Cached MemberDao_Impl that optionNutritionDao() hands out. It is typed as the imported
   * dao-package OptionNutritionDao.
   */
  private volatile OptionNutritionDao optionNutritionDao;

  /**
   * Cached ImageDao behind menuOptionDao(). Its type is the dao package's MenuOptionDao, which is
   * a different class from the dao2 MenuOptionDao that ingredientDao() builds.
   */
  private volatile MenuOptionDao menuOptionDao;

  /**
   * Cached LanguageDao returned by defaultOptionDao(), typed as the dao package's
   * DefaultOptionDao.
   */
  private volatile com.gallavex.local.dao.DefaultOptionDao defaultOptionDao;

  /**
   * Cached ProductCategoryDaoImpl returned by menuDao(), typed as the dao2 package's MenuDao.
   */
  private volatile com.gallavex.local.dao2.MenuDao menuDao;

  /**
   * Cached MasterProductDaoImpl for productDao2(), typed as the dao2 package's ProductDao. It is
   * kept apart from the productDao field.
   */
  private volatile com.gallavex.local.dao2.ProductDao productDao2;

  /**
   * Cached MenuSyncDao that promotionDao() returns.
   */
  private volatile PromotionDao promotionDao;

  /**
   * Cached MobContentDao_Impl behind acceptedPaymentDao(). It is a separate field from optionDao,
   * which holds the AcceptedPaymentsDao.
   */
  private volatile AcceptedPaymentDao acceptedPaymentDao;

  /**
   * Cached ModifierGroupDao2 returned by scheduleDao().
   */
  private volatile ScheduleDao scheduleDao;

  /**
   * Cached ModifierGroupItemDaoImpl returned by modifierGroupItemDao().
   */
  private volatile ModifierGroupItemDao modifierGroupItemDao;

  /**
   * Cached ModifierGroupItemOptionJoinDaoImpl that allergenDao() hands out.
   */
  private volatile AllergenDao allergenDao;

  /**
   * Cached MenuNutritionDaoImpl behind nutritionDao().
   */
  private volatile NutritionDao nutritionDao;

  /**
   * Cached NutritionValueDaoImpl returned by componentDao().
   */
  private volatile ComponentDao componentDao;

  /**
   * Cached OptionNutritionDaoImpl that taxRateDao() returns.
   */
  private volatile TaxRateDao taxRateDao;

  /**
   * Cached OptionItemDao behind productModifierDao().
   */
  private volatile ProductModifierDao productModifierDao;

  /**
   * Cached OptionItemModifierGroupDaoImpl returned by productTagDao().
   */
  private volatile ProductTagDao productTagDao;

  /**
   * Cached ProductNutritionDao that discountDao() returns.
   */
  private volatile DiscountDao discountDao;

  /**
   * Cached ProductDaoImpl behind comboDao().
   */
  private volatile ComboDao comboDao;

  /**
   * Cached AcceptedPaymentsDao returned by optionDao(), typed as the dao package's OptionDao.
   */
  private volatile com.gallavex.local.dao.OptionDao optionDao;

  /**
   * Cached PreferencesDao_Impl that terminalDao() returns.
   */
  private volatile TerminalDao terminalDao;

  /**
   * Cached CountryDaoImpl behind contentDao().
   */
  private volatile ContentDao contentDao;

  /**
   * Cached dao2 MenuOptionDao returned by ingredientDao().
   */
  private volatile IngredientDao ingredientDao;

  /**
   * Cached PriceDaoImpl that priceLevelDao() returns.
   */
  private volatile PriceLevelDao priceLevelDao;

  /**
   * Cached ProductLookupDao. Unlike the other fields, it is filled by a constructor that takes no
   * database argument.
   */
  private volatile ProductLookupDao productLookupDao;

  /**
   * Builds the tracker that lets queries observe table changes. The table names passed here decide
   * which writes can wake an observer.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This map would pair content tables with their full-text shadow tables. It is empty because
    // the schema declares no FTS tables.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // This map would list the tables behind each database view. It is empty because the schema
    // defines no views.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same 38 tables, in the same order, that createAllTables creates, including the
    // mixed-case ProductCategoryJoin. A table added to the schema but left out of this list would
    // never notify observers when it is written, and an observer asking for a name missing from
    // this list cannot be resolved by the tracker.
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "setup","language","country","image","mob_content","content","country_language","content_version","url","transaction_preview","sub_squad","preferences","member","transaction_details","push_message","promo_group","menu_build_type","menu_category","default_option","default_option_nutrition_value_join","master_product_categories_join","master_product","modifier_group","modifier_group_item","modifier_group_item_option_join","menu_nutrition","nutrition_value","menu_option","ProductCategoryJoin","product","product_modifier_group_item_join","product_nutrition_value_join","price","option_item","option_item_modifier_group_item_join","menu_sync","accepted_payments","option_nutrition");
  }

  /**
   * Builds the SQLite open helper that Room uses for every connection. The RoomOpenHelper inside
   * it runs the delegate's hooks for creation, upgrade, validation and open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 10 is what RoomOpenHelper compares with the version stored in the file to
    // decide between onCreate and a migration. The two hash strings passed after the delegate are
    // the identities it checks against the row in room_master_table on open. A file whose stored
    // hash differs from the first one fails to open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Runs on a new file and after dropAllTables, before onCreate. It creates the 38 tables,
      // their indexes and the master row.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is declared INTEGER with a single-column primary key, so SQLite uses it as the rowid.
        // Inserting a row with a null id gets the next rowid, for example 1 on an empty table. The
        // same holds for the other INTEGER-keyed tables here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `setup` (`id` INTEGER, `environment` TEXT, `countryId` INTEGER, `countryCode` TEXT, `languageId` INTEGER, `versionId` INTEGER, `languageCode` TEXT, `name` TEXT, `publishDate` TEXT, `synced` INTEGER, PRIMARY KEY(`id`))");
        // Language rows are keyed by the integer id, and abbr and name are optional. No column
        // here links to country or country_language through a foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `language` (`abbr` TEXT, `id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
        // Country rows keep both the primary key id and a separate countryId column. Only id is
        // unique. Flags such as plasticVisibility are INTEGER columns that allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`abbr` TEXT, `id` INTEGER, `name` TEXT, `countryId` INTEGER, `environment` TEXT, `plasticVisibility` INTEGER, `forRegistration` INTEGER, `mobileCode` TEXT, PRIMARY KEY(`id`))");
        // downloaded is the only NOT NULL column here. An insert that leaves it null fails, while
        // every other column accepts null. ratio is REAL, so it keeps fractions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image` (`id` INTEGER, `name` TEXT, `url` TEXT, `ext` TEXT, `absolutePath` TEXT, `hash` TEXT, `ratio` REAL, `downloaded` INTEGER NOT NULL, `priority` INTEGER, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        // Holds start and end coordinates twice, once as plain values and once for after login, in
        // nullable INTEGER columns. setUpId is not tied to setup by a foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mob_content` (`endX` INTEGER, `endY` INTEGER, `id` INTEGER, `startX` INTEGER, `startY` INTEGER, `setUpId` INTEGER, `startXForPostLogin` INTEGER, `startYForPostLogin` INTEGER, `endXForPostLogin` INTEGER, `endYForPostLogin` INTEGER, PRIMARY KEY(`id`))");
        // The widest table, with 39 columns keyed by id. imageId, listImageId, homeImageId,
        // parentContentId and offerId are plain integers with no foreign key, so deleting an image
        // row leaves these values in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`mobileContentId` INTEGER, `parentContentId` INTEGER, `contentVisibility` TEXT, `description` TEXT, `imageId` INTEGER, `listImageId` INTEGER, `homeImageId` INTEGER, `id` INTEGER, `countryId` INTEGER, `languageId` INTEGER, `name` TEXT, `publishFrom` TEXT, `publishTo` TEXT, `title` TEXT, `type` TEXT, `buttonDestination` TEXT, `buttonVisibility` INTEGER, `expandedTermsAndConditionsCopy` TEXT, `expandedTermsAndConditionsVisibility` INTEGER, `termsAndConditionsLink` TEXT, `termsAndConditionsVisibility` INTEGER, `externalLink` TEXT, `buttonDestinationApp` TEXT, `buttonTitle` TEXT, `offerId` INTEGER, `updatedAt` TEXT, `createdAt` TEXT, `externalLinkAndroid` TEXT, `isOptinEnabled` INTEGER, `isTermsAndConditionsEnabled` INTEGER, `optinCampaignCode` TEXT, `reminderDateLabel` TEXT, `optinCampaignButtonLabel` TEXT, `optinTncsLabel` TEXT, `optinTncsButtonLabel` TEXT, `optinSuccessfulMsg` TEXT, `optinErrorMsg` TEXT, `tncsLegalDescription` TEXT, `headerTitle` TEXT, PRIMARY KEY(`id`))");
        // Holds one row per id. Nothing stops two rows from sharing the same countryId and
        // languageId pair, because only id is unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country_language` (`id` INTEGER, `countryId` INTEGER, `languageId` INTEGER, `environment` TEXT, `eatIn` INTEGER, `plasticBag` INTEGER, PRIMARY KEY(`id`))");
        // Content version rows are keyed by id. version is stored as TEXT, so text ordering
        // compares it character by character: '10' sorts before '9'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_version` (`id` INTEGER, `name` TEXT, `countryId` INTEGER, `languageId` INTEGER, `environment` TEXT, `version` TEXT, `device` TEXT, PRIMARY KEY(`id`))");
        // URL rows are keyed by id. The column named url and the table share a name, and the
        // backticks keep that valid in SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `url` (`baseurl` TEXT, `createdAt` TEXT, `description` TEXT, `id` INTEGER, `name` TEXT, `params` TEXT, `updatedAt` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // Keyed by the non-null transactionId. email and isCached must also be present on every
        // insert, or SQLite rejects the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transaction_preview` (`transactionId` INTEGER NOT NULL, `transactionType` TEXT, `purchaseValue` REAL, `transactionDate` TEXT, `loyaltyValue` INTEGER, `email` TEXT NOT NULL, `isCached` INTEGER NOT NULL, PRIMARY KEY(`transactionId`))");
        // Keyed by the text groupUrn, which must be non-null. groupId is an ordinary nullable
        // column, so two rows may share a groupId as long as their groupUrn values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sub_squad` (`groupUrn` TEXT NOT NULL, `flActive` INTEGER, `loyaltyPointsEarned` INTEGER, `requiredGroupMemberNumber` INTEGER, `maxGroupMemberNumber` INTEGER, `promotionTimeStart` TEXT, `promotionActivityStatus` INTEGER, `groupMemberCount` INTEGER, `groupName` TEXT, `lastRefreshDate` TEXT, `groupMemberNames` TEXT, `loyaltyBalance` INTEGER, `promotionTimeEnd` TEXT, `status` INTEGER, `createDate` TEXT, `groupId` INTEGER, PRIMARY KEY(`groupUrn`))");
        // userId is an INTEGER single-column key, so it acts as the rowid: a null userId on insert
        // gets the next free value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`userId` INTEGER, `mobCountryRegionID` INTEGER, `mobCountryRegionName` TEXT, `mobileNumber` TEXT, `postcode` TEXT, `channelApp` INTEGER, `channelEmail` INTEGER, `channelSMS` INTEGER, `typeCompetitions` INTEGER, `typeNews` INTEGER, `typeOffer` INTEGER, PRIMARY KEY(`userId`))");
        // Keyed by the non-null email text. With SQLite's default binary comparison, 'A@x' and
        // 'a@x' count as two different members.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member` (`birthDate` TEXT, `countryId` INTEGER, `email` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `loyaltyBalance` INTEGER, `mobileCountryCode` TEXT, `mobile` TEXT, `postCode` TEXT, `virtualCard` TEXT, `channelApp` INTEGER, `channelEmail` INTEGER, `channelSMS` INTEGER, `typeCompetitions` INTEGER, `typeNews` INTEGER, `typeOffer` INTEGER, `groupEndDate` TEXT, `groupId` INTEGER, `groupName` TEXT, `groupStartDate` TEXT, PRIMARY KEY(`email`))");
        // id uses AUTOINCREMENT, so SQLite never reuses an id, even after rows are deleted: if ids
        // 1 to 3 existed and 3 was deleted, the next row still gets 4. transactionId is required
        // but not unique, so several detail rows can point at one transaction.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transaction_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `transactionId` INTEGER NOT NULL, `redeemedPoints` INTEGER, `cashier` TEXT, `merchantAddress` TEXT, `merchantName` TEXT, `products` TEXT, `vouchers` TEXT, `campaigns` TEXT)");
        // Push messages are keyed by id. read is a nullable INTEGER, so an unset value is null
        // rather than 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_message` (`id` INTEGER, `title` TEXT, `message` TEXT, `timeSent` INTEGER, `read` INTEGER, PRIMARY KEY(`id`))");
        // memberId is TEXT with no foreign key, so it is not checked against member.email.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promo_group` (`id` INTEGER, `name` TEXT, `startDate` TEXT, `endDate` TEXT, `memberId` TEXT, PRIMARY KEY(`id`))");
        // Menu tables from here on use non-null TEXT keys, so a row without an id is rejected
        // rather than given a rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_build_type` (`id` TEXT NOT NULL, `culture` TEXT, `displayName` TEXT, PRIMARY KEY(`id`))");
        // Unlike the tables, the index statements carry no IF NOT EXISTS. They rely on running
        // against a file where the index is absent, which holds on a new file and after
        // dropAllTables, since dropping a table removes its indexes. The same applies to each
        // CREATE INDEX below.
        _db.execSQL("CREATE  INDEX `index_menu_build_type_culture` ON `menu_build_type` (`culture`)");
        // parentCategoryId refers to another category only by value, with no foreign key, so
        // deleting a parent leaves its children's parentCategoryId unchanged.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_category` (`id` TEXT NOT NULL, `sortOrder` INTEGER, `publishDate` TEXT, `displayName` TEXT, `culture` TEXT, `imageId` INTEGER, `parentCategoryId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_menu_category_culture` ON `menu_category` (`culture`)");
        // optionId and modifierGroupItemId are plain text columns with no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `default_option` (`id` TEXT NOT NULL, `optionId` TEXT, `isDefaultChangeable` INTEGER, `modifierGroupItemId` TEXT, PRIMARY KEY(`id`))");
        // Both references cascade. Deleting default_option 'd1' removes every join row with
        // default_option_id 'd1', and changing a nutrition_value id from 'n1' to 'n2' rewrites the
        // matching join rows to 'n2'. The referenced nutrition_value table is created later in
        // this method, which SQLite allows because foreign keys are only checked on writes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `default_option_nutrition_value_join` (`default_option_id` TEXT NOT NULL, `nutrition_value_id` TEXT NOT NULL, PRIMARY KEY(`default_option_id`, `nutrition_value_id`), FOREIGN KEY(`default_option_id`) REFERENCES `default_option`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`nutrition_value_id`) REFERENCES `nutrition_value`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Covers lookups and cascade searches by default_option_id. The composite primary key
        // already starts with this column, but the schema check below expects this index by name.
        _db.execSQL("CREATE  INDEX `index_default_option_nutrition_value_join_default_option_id` ON `default_option_nutrition_value_join` (`default_option_id`)");
        // Covers the second key column, which the composite primary key cannot serve on its own.
        // Cascades from nutrition_value use this index to find rows.
        _db.execSQL("CREATE  INDEX `index_default_option_nutrition_value_join_nutrition_value_id` ON `default_option_nutrition_value_join` (`nutrition_value_id`)");
        // Cascading join between master products and categories, with an optional sort_order per
        // pair. The composite key allows one row per product-category pair, so inserting the same
        // pair twice conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `master_product_categories_join` (`master_product_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, `sort_order` INTEGER, PRIMARY KEY(`master_product_id`, `category_id`), FOREIGN KEY(`master_product_id`) REFERENCES `master_product`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`category_id`) REFERENCES `menu_category`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_master_product_categories_join_master_product_id` ON `master_product_categories_join` (`master_product_id`)");
        _db.execSQL("CREATE  INDEX `index_master_product_categories_join_category_id` ON `master_product_categories_join` (`category_id`)");
        // Master product images are integer ids with no foreign key to image. customisable is a
        // nullable INTEGER flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `master_product` (`id` TEXT NOT NULL, `thumbImageId` INTEGER, `altImageId` INTEGER, `imageId` INTEGER, `displayName` TEXT, `culture` TEXT, `productDescription` TEXT, `customisable` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_master_product_culture` ON `master_product` (`culture`)");
        // invisible is a nullable INTEGER flag. No foreign key links modifier groups to their
        // items.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `modifier_group` (`id` TEXT NOT NULL, `displayName` TEXT, `culture` TEXT, `invisible` INTEGER, PRIMARY KEY(`id`))");
        // Three join tables reference this table with different delete rules. Deleting
        // modifier_group_item 'm1' removes its rows in modifier_group_item_option_join and
        // product_modifier_group_item_join by cascade. If option_item_modifier_group_item_join
        // still lists 'm1', its NO ACTION reference makes the delete fail while foreign keys are
        // on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `modifier_group_item` (`id` TEXT NOT NULL, `min` INTEGER, `max` INTEGER, `modifierGroupId` TEXT, PRIMARY KEY(`id`))");
        // Deleting a modifier group item cascades here, but the option reference is NO ACTION.
        // Deleting menu_option 'o1' while a row still names 'o1' fails at the end of that
        // statement, unless foreign key checks are deferred as clearAllTables does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `modifier_group_item_option_join` (`modifier_group_item_id` TEXT NOT NULL, `option_id` TEXT NOT NULL, PRIMARY KEY(`modifier_group_item_id`, `option_id`), FOREIGN KEY(`modifier_group_item_id`) REFERENCES `modifier_group_item`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`option_id`) REFERENCES `menu_option`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_modifier_group_item_option_join_modifier_group_item_id` ON `modifier_group_item_option_join` (`modifier_group_item_id`)");
        _db.execSQL("CREATE  INDEX `index_modifier_group_item_option_join_option_id` ON `modifier_group_item_option_join` (`option_id`)");
        // Nutrition definitions are keyed by id and indexed by culture for per-culture queries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_nutrition` (`id` TEXT NOT NULL, `culture` TEXT, `name` TEXT, `displayName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_menu_nutrition_culture` ON `menu_nutrition` (`culture`)");
        // parentType and parentId describe an owner by value only. Nothing in the schema enforces
        // that the parent exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nutrition_value` (`id` TEXT NOT NULL, `nutritionId` TEXT, `value` REAL, `parentType` TEXT, `parentId` TEXT, PRIMARY KEY(`id`))");
        // Options are indexed by culture. The flags packagedItem, addToBasePrice and
        // addDistinctItem are nullable INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_option` (`id` TEXT NOT NULL, `sortOrder` INTEGER, `culture` TEXT, `displayName` TEXT, `packagedItem` INTEGER, `addToBasePrice` INTEGER, `addDistinctItem` INTEGER, `imageId` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_menu_option_culture` ON `menu_option` (`culture`)");
        // Pairs the same keys as master_product_categories_join, but both references are NO
        // ACTION. Deleting master product 'p1' while a row here names 'p1' fails, even though the
        // same product's rows in master_product_categories_join would cascade away.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductCategoryJoin` (`master_product_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`master_product_id`, `category_id`), FOREIGN KEY(`master_product_id`) REFERENCES `master_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`category_id`) REFERENCES `menu_category`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_ProductCategoryJoin_master_product_id` ON `ProductCategoryJoin` (`master_product_id`)");
        _db.execSQL("CREATE  INDEX `index_ProductCategoryJoin_category_id` ON `ProductCategoryJoin` (`category_id`)");
        // masterProductId and buildTypeId carry no foreign key, so a product row can name a master
        // product or build type that does not exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` TEXT NOT NULL, `masterProductId` TEXT, `buildTypeId` TEXT, PRIMARY KEY(`id`))");
        // Deleting a modifier group item removes its rows here by cascade. Deleting a product
        // still listed here fails while foreign keys are on, because the product reference is NO
        // ACTION.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_modifier_group_item_join` (`product_id` TEXT NOT NULL, `modifier_group_item_id` TEXT NOT NULL, PRIMARY KEY(`product_id`, `modifier_group_item_id`), FOREIGN KEY(`product_id`) REFERENCES `product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`modifier_group_item_id`) REFERENCES `modifier_group_item`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_product_modifier_group_item_join_product_id` ON `product_modifier_group_item_join` (`product_id`)");
        _db.execSQL("CREATE  INDEX `index_product_modifier_group_item_join_modifier_group_item_id` ON `product_modifier_group_item_join` (`modifier_group_item_id`)");
        // The nutrition reference cascades on update and delete. The product reference is NO
        // ACTION, so a product with nutrition rows here cannot be deleted until those rows go
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_nutrition_value_join` (`product_id` TEXT NOT NULL, `nutrition_id` TEXT NOT NULL, PRIMARY KEY(`product_id`, `nutrition_id`), FOREIGN KEY(`product_id`) REFERENCES `product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`nutrition_id`) REFERENCES `nutrition_value`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_product_nutrition_value_join_product_id` ON `product_nutrition_value_join` (`product_id`)");
        _db.execSQL("CREATE  INDEX `index_product_nutrition_value_join_nutrition_id` ON `product_nutrition_value_join` (`nutrition_id`)");
        // price is REAL, a binary floating value, so amounts such as 0.1 are stored approximately.
        // The column named schema is quoted with backticks throughout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `price` (`id` TEXT NOT NULL, `storeId` TEXT, `matchId` TEXT, `schema` TEXT, `price` REAL, `plu` TEXT, PRIMARY KEY(`id`))");
        // Holds the same modifierGroupItemId and optionId pairing as the join tables, but as plain
        // text columns without foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `option_item` (`id` TEXT NOT NULL, `modifierGroupItemId` TEXT, `optionId` TEXT, PRIMARY KEY(`id`))");
        // Deleting an option item cascades here. The modifier group item side is NO ACTION, which
        // blocks deleting a modifier group item still listed in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `option_item_modifier_group_item_join` (`option_item_id` TEXT NOT NULL, `modifier_group_item_id` TEXT NOT NULL, PRIMARY KEY(`option_item_id`, `modifier_group_item_id`), FOREIGN KEY(`option_item_id`) REFERENCES `option_item`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`modifier_group_item_id`) REFERENCES `modifier_group_item`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_option_item_modifier_group_item_join_option_item_id` ON `option_item_modifier_group_item_join` (`option_item_id`)");
        _db.execSQL("CREATE  INDEX `index_option_item_modifier_group_item_join_modifier_group_item_id` ON `option_item_modifier_group_item_join` (`modifier_group_item_id`)");
        // sync is a required INTEGER, and each culture has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_sync` (`culture` TEXT NOT NULL, `sync` INTEGER NOT NULL, PRIMARY KEY(`culture`))");
        // The culture column is already the primary key. The schema check still expects this
        // separate named index, so it must exist for validation to pass.
        _db.execSQL("CREATE  INDEX `index_menu_sync_culture` ON `menu_sync` (`culture`)");
        // All three columns are required. Each terminalId has one row, and writing the same
        // terminalId again conflicts unless the insert replaces the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accepted_payments` (`terminalId` INTEGER NOT NULL, `paymentMethods` TEXT NOT NULL, `modified_at` INTEGER NOT NULL, PRIMARY KEY(`terminalId`))");
        // The composite key allows one row per option and build type. For example, option 'o1' can
        // have separate rows for buildType 1 and buildType 2, and each row needs all four energy
        // values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `option_nutrition` (`optionId` TEXT NOT NULL, `buildType` INTEGER NOT NULL, `minKilocalories` REAL NOT NULL, `maxKilocalories` REAL NOT NULL, `minKilojoules` REAL NOT NULL, `maxKilojoules` REAL NOT NULL, PRIMARY KEY(`optionId`, `buildType`))");
        // Room's bookkeeping table holds the schema identity hash. It is created alongside the app
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under a fixed id, so rerunning the creation step
        // overwrites the hash instead of adding rows. The value must equal the identity hash
        // passed to RoomOpenHelper, or the next open fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8e4207c33f670b8712d22e9009ac64c')");
      }

      // Runs when Room rebuilds the file destructively, before createAllTables recreates
      // everything. It drops the 38 tables in creation order. Their indexes go with them, which is
      // what lets the plain CREATE INDEX statements run again. room_master_table is not dropped
      // here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `setup`");
        _db.execSQL("DROP TABLE IF EXISTS `language`");
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `image`");
        _db.execSQL("DROP TABLE IF EXISTS `mob_content`");
        _db.execSQL("DROP TABLE IF EXISTS `content`");
        _db.execSQL("DROP TABLE IF EXISTS `country_language`");
        _db.execSQL("DROP TABLE IF EXISTS `content_version`");
        _db.execSQL("DROP TABLE IF EXISTS `url`");
        _db.execSQL("DROP TABLE IF EXISTS `transaction_preview`");
        _db.execSQL("DROP TABLE IF EXISTS `sub_squad`");
        _db.execSQL("DROP TABLE IF EXISTS `preferences`");
        _db.execSQL("DROP TABLE IF EXISTS `member`");
        _db.execSQL("DROP TABLE IF EXISTS `transaction_details`");
        _db.execSQL("DROP TABLE IF EXISTS `push_message`");
        _db.execSQL("DROP TABLE IF EXISTS `promo_group`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_build_type`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_category`");
        _db.execSQL("DROP TABLE IF EXISTS `default_option`");
        _db.execSQL("DROP TABLE IF EXISTS `default_option_nutrition_value_join`");
        _db.execSQL("DROP TABLE IF EXISTS `master_product_categories_join`");
        _db.execSQL("DROP TABLE IF EXISTS `master_product`");
        _db.execSQL("DROP TABLE IF EXISTS `modifier_group`");
        _db.execSQL("DROP TABLE IF EXISTS `modifier_group_item`");
        _db.execSQL("DROP TABLE IF EXISTS `modifier_group_item_option_join`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_nutrition`");
        _db.execSQL("DROP TABLE IF EXISTS `nutrition_value`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_option`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductCategoryJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        _db.execSQL("DROP TABLE IF EXISTS `product_modifier_group_item_join`");
        _db.execSQL("DROP TABLE IF EXISTS `product_nutrition_value_join`");
        _db.execSQL("DROP TABLE IF EXISTS `price`");
        _db.execSQL("DROP TABLE IF EXISTS `option_item`");
        _db.execSQL("DROP TABLE IF EXISTS `option_item_modifier_group_item_join`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_sync`");
        _db.execSQL("DROP TABLE IF EXISTS `accepted_payments`");
        _db.execSQL("DROP TABLE IF EXISTS `option_nutrition`");
      }

      // Tables already exist when this runs, because createAllTables comes first. The method only
      // forwards the creation event to any callbacks registered on the builder.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered none, and then nothing is called.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after creation or migration. The order matters: the database
      // reference and foreign key setting must be in place before user callbacks can query.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the inherited field that the rest of Room reads from.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking for the tables listed in createInvalidationTracker on this
        // connection. Observers get no notifications until this has run.
        internalInitInvalidationTracker(_db);
        // Callbacks see the database only after foreign keys and tracking are active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes full-text sync triggers so that migrations do
      // not collide with them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after migrations. For each of the 38 tables it builds the expected TableInfo, reads
      // the real one from the file and compares them. The first mismatch throws, so the upgrade
      // aborts and the database does not open. A Column's fourth argument is its position in the
      // primary key, with 0 meaning not part of the key, and the third argument is the NOT NULL
      // flag.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expects setup's ten columns. id is position 1 of the key and nullable, matching its
        // declaration without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSetup = new HashMap<String, TableInfo.Column>(10);
        _columnsSetup.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSetup.put("environment", new TableInfo.Column("environment", "TEXT", false, 0));
        _columnsSetup.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0));
        _columnsSetup.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsSetup.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0));
        _columnsSetup.put("versionId", new TableInfo.Column("versionId", "INTEGER", false, 0));
        _columnsSetup.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0));
        _columnsSetup.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSetup.put("publishDate", new TableInfo.Column("publishDate", "TEXT", false, 0));
        _columnsSetup.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0));
        // An empty set means setup is expected to have no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSetup = new HashSet<TableInfo.ForeignKey>(0);
        // An empty set likewise means setup is expected to have no indexes.
        final HashSet<TableInfo.Index> _indicesSetup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSetup = new TableInfo("setup", _columnsSetup, _foreignKeysSetup, _indicesSetup);
        final TableInfo _existingSetup = TableInfo.read(_db, "setup");
        if (! _infoSetup.equals(_existingSetup)) {
          // The message names the table, the entity class and both layouts. A failed upgrade
          // therefore shows which column, key or index differs.
          throw new IllegalStateException("Migration didn't properly handle setup(com.gallavex.model.entities.SetUpEntity).\n"
                  + " Expected:\n" + _infoSetup + "\n"
                  + " Found:\n" + _existingSetup);
        }
        // Expects language's three columns, keyed by the nullable INTEGER id.
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(3);
        _columnsLanguage.put("abbr", new TableInfo.Column("abbr", "TEXT", false, 0));
        _columnsLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsLanguage.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguage = new TableInfo("language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "language");
        if (! _infoLanguage.equals(_existingLanguage)) {
          throw new IllegalStateException("Migration didn't properly handle language(com.gallavex.model.entities.LanguageEntity).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // Expects the eight country columns, keyed by id, with no foreign keys and no indexes.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(8);
        _columnsCountry.put("abbr", new TableInfo.Column("abbr", "TEXT", false, 0));
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCountry.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0));
        _columnsCountry.put("environment", new TableInfo.Column("environment", "TEXT", false, 0));
        _columnsCountry.put("plasticVisibility", new TableInfo.Column("plasticVisibility", "INTEGER", false, 0));
        _columnsCountry.put("forRegistration", new TableInfo.Column("forRegistration", "INTEGER", false, 0));
        _columnsCountry.put("mobileCode", new TableInfo.Column("mobileCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (! _infoCountry.equals(_existingCountry)) {
          throw new IllegalStateException("Migration didn't properly handle country(com.gallavex.model.entities.CountryEntity).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // downloaded is the only column expected as NOT NULL. A migration that adds it must
        // declare it NOT NULL, which SQLite permits on ADD COLUMN only with a non-null default, or
        // the comparison fails.
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(10);
        _columnsImage.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsImage.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsImage.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsImage.put("ext", new TableInfo.Column("ext", "TEXT", false, 0));
        _columnsImage.put("absolutePath", new TableInfo.Column("absolutePath", "TEXT", false, 0));
        _columnsImage.put("hash", new TableInfo.Column("hash", "TEXT", false, 0));
        _columnsImage.put("ratio", new TableInfo.Column("ratio", "REAL", false, 0));
        _columnsImage.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0));
        _columnsImage.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0));
        _columnsImage.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "image");
        if (! _infoImage.equals(_existingImage)) {
          throw new IllegalStateException("Migration didn't properly handle image(com.gallavex.model.entities.ImageEntity).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        // Expects the ten coordinate and id columns of mob_content, all nullable, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsMobContent = new HashMap<String, TableInfo.Column>(10);
        _columnsMobContent.put("endX", new TableInfo.Column("endX", "INTEGER", false, 0));
        _columnsMobContent.put("endY", new TableInfo.Column("endY", "INTEGER", false, 0));
        _columnsMobContent.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMobContent.put("startX", new TableInfo.Column("startX", "INTEGER", false, 0));
        _columnsMobContent.put("startY", new TableInfo.Column("startY", "INTEGER", false, 0));
        _columnsMobContent.put("setUpId", new TableInfo.Column("setUpId", "INTEGER", false, 0));
        _columnsMobContent.put("startXForPostLogin", new TableInfo.Column("startXForPostLogin", "INTEGER", false, 0));
        _columnsMobContent.put("startYForPostLogin", new TableInfo.Column("startYForPostLogin", "INTEGER", false, 0));
        _columnsMobContent.put("endXForPostLogin", new TableInfo.Column("endXForPostLogin", "INTEGER", false, 0));
        _columnsMobContent.put("endYForPostLogin", new TableInfo.Column("endYForPostLogin", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMobContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMobContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMobContent = new TableInfo("mob_content", _columnsMobContent, _foreignKeysMobContent, _indicesMobContent);
        final TableInfo _existingMobContent = TableInfo.read(_db, "mob_content");
        if (! _infoMobContent.equals(_existingMobContent)) {
          throw new IllegalStateException("Migration didn't properly handle mob_content(com.gallavex.model.entities.MobileContentEntity).\n"
                  + " Expected:\n" + _infoMobContent + "\n"
                  + " Found:\n" + _existingMobContent);
        }
        // Expects all 39 columns of content. Adding a column to the table without adding it to
        // this map, or the other way round, makes the comparison fail.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(39);
        _columnsContent.put("mobileContentId", new TableInfo.Column("mobileContentId", "INTEGER", false, 0));
        _columnsContent.put("parentContentId", new TableInfo.Column("parentContentId", "INTEGER", false, 0));
        _columnsContent.put("contentVisibility", new TableInfo.Column("contentVisibility", "TEXT", false, 0));
        _columnsContent.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsContent.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0));
        _columnsContent.put("listImageId", new TableInfo.Column("listImageId", "INTEGER", false, 0));
        _columnsContent.put("homeImageId", new TableInfo.Column("homeImageId", "INTEGER", false, 0));
        _columnsContent.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsContent.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0));
        _columnsContent.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0));
        _columnsContent.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsContent.put("publishFrom", new TableInfo.Column("publishFrom", "TEXT", false, 0));
        _columnsContent.put("publishTo", new TableInfo.Column("publishTo", "TEXT", false, 0));
        _columnsContent.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsContent.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsContent.put("buttonDestination", new TableInfo.Column("buttonDestination", "TEXT", false, 0));
        _columnsContent.put("buttonVisibility", new TableInfo.Column("buttonVisibility", "INTEGER", false, 0));
        _columnsContent.put("expandedTermsAndConditionsCopy", new TableInfo.Column("expandedTermsAndConditionsCopy", "TEXT", false, 0));
        _columnsContent.put("expandedTermsAndConditionsVisibility", new TableInfo.Column("expandedTermsAndConditionsVisibility", "INTEGER", false, 0));
        _columnsContent.put("termsAndConditionsLink", new TableInfo.Column("termsAndConditionsLink", "TEXT", false, 0));
        _columnsContent.put("termsAndConditionsVisibility", new TableInfo.Column("termsAndConditionsVisibility", "INTEGER", false, 0));
        _columnsContent.put("externalLink", new TableInfo.Column("externalLink", "TEXT", false, 0));
        _columnsContent.put("buttonDestinationApp", new TableInfo.Column("buttonDestinationApp", "TEXT", false, 0));
        _columnsContent.put("buttonTitle", new TableInfo.Column("buttonTitle", "TEXT", false, 0));
        _columnsContent.put("offerId", new TableInfo.Column("offerId", "INTEGER", false, 0));
        _columnsContent.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        _columnsContent.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsContent.put("externalLinkAndroid", new TableInfo.Column("externalLinkAndroid", "TEXT", false, 0));
        _columnsContent.put("isOptinEnabled", new TableInfo.Column("isOptinEnabled", "INTEGER", false, 0));
        _columnsContent.put("isTermsAndConditionsEnabled", new TableInfo.Column("isTermsAndConditionsEnabled", "INTEGER", false, 0));
        _columnsContent.put("optinCampaignCode", new TableInfo.Column("optinCampaignCode", "TEXT", false, 0));
        _columnsContent.put("reminderDateLabel", new TableInfo.Column("reminderDateLabel", "TEXT", false, 0));
        _columnsContent.put("optinCampaignButtonLabel", new TableInfo.Column("optinCampaignButtonLabel", "TEXT", false, 0));
        _columnsContent.put("optinTncsLabel", new TableInfo.Column("optinTncsLabel", "TEXT", false, 0));
        _columnsContent.put("optinTncsButtonLabel", new TableInfo.Column("optinTncsButtonLabel", "TEXT", false, 0));
        _columnsContent.put("optinSuccessfulMsg", new TableInfo.Column("optinSuccessfulMsg", "TEXT", false, 0));
        _columnsContent.put("optinErrorMsg", new TableInfo.Column("optinErrorMsg", "TEXT", false, 0));
        _columnsContent.put("tncsLegalDescription", new TableInfo.Column("tncsLegalDescription", "TEXT", false, 0));
        _columnsContent.put("headerTitle", new TableInfo.Column("headerTitle", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContent = new TableInfo("content", _columnsContent, _foreignKeysContent, _indicesContent);
        final TableInfo _existingContent = TableInfo.read(_db, "content");
        if (! _infoContent.equals(_existingContent)) {
          throw new IllegalStateException("Migration didn't properly handle content(com.gallavex.model.entities.ContentEntity).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
        // Expects six nullable columns in country_language, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsCountryLanguage = new HashMap<String, TableInfo.Column>(6);
        _columnsCountryLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCountryLanguage.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0));
        _columnsCountryLanguage.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0));
        _columnsCountryLanguage.put("environment", new TableInfo.Column("environment", "TEXT", false, 0));
        _columnsCountryLanguage.put("eatIn", new TableInfo.Column("eatIn", "INTEGER", false, 0));
        _columnsCountryLanguage.put("plasticBag", new TableInfo.Column("plasticBag", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryLanguage = new TableInfo("country_language", _columnsCountryLanguage, _foreignKeysCountryLanguage, _indicesCountryLanguage);
        final TableInfo _existingCountryLanguage = TableInfo.read(_db, "country_language");
        if (! _infoCountryLanguage.equals(_existingCountryLanguage)) {
          throw new IllegalStateException("Migration didn't properly handle country_language(com.gallavex.model.entities.CountryLanguagePairEntity).\n"
                  + " Expected:\n" + _infoCountryLanguage + "\n"
                  + " Found:\n" + _existingCountryLanguage);
        }
        // Expects seven columns in content_version, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsContentVersion = new HashMap<String, TableInfo.Column>(7);
        _columnsContentVersion.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsContentVersion.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsContentVersion.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0));
        _columnsContentVersion.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0));
        _columnsContentVersion.put("environment", new TableInfo.Column("environment", "TEXT", false, 0));
        _columnsContentVersion.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        _columnsContentVersion.put("device", new TableInfo.Column("device", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentVersion = new TableInfo("content_version", _columnsContentVersion, _foreignKeysContentVersion, _indicesContentVersion);
        final TableInfo _existingContentVersion = TableInfo.read(_db, "content_version");
        if (! _infoContentVersion.equals(_existingContentVersion)) {
          throw new IllegalStateException("Migration didn't properly handle content_version(com.gallavex.model.entities.ContentVersionEntity).\n"
                  + " Expected:\n" + _infoContentVersion + "\n"
                  + " Found:\n" + _existingContentVersion);
        }
        // Expects the eight url columns, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsUrl = new HashMap<String, TableInfo.Column>(8);
        _columnsUrl.put("baseurl", new TableInfo.Column("baseurl", "TEXT", false, 0));
        _columnsUrl.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsUrl.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsUrl.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsUrl.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUrl.put("params", new TableInfo.Column("params", "TEXT", false, 0));
        _columnsUrl.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        _columnsUrl.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUrl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUrl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUrl = new TableInfo("url", _columnsUrl, _foreignKeysUrl, _indicesUrl);
        final TableInfo _existingUrl = TableInfo.read(_db, "url");
        if (! _infoUrl.equals(_existingUrl)) {
          throw new IllegalStateException("Migration didn't properly handle url(com.gallavex.model.entities.UrlEntity).\n"
                  + " Expected:\n" + _infoUrl + "\n"
                  + " Found:\n" + _existingUrl);
        }
        // transactionId, email and isCached are expected as NOT NULL, and transactionId is the
        // sole key column.
        final HashMap<String, TableInfo.Column> _columnsTransactionPreview = new HashMap<String, TableInfo.Column>(7);
        _columnsTransactionPreview.put("transactionId", new TableInfo.Column("transactionId", "INTEGER", true, 1));
        _columnsTransactionPreview.put("transactionType", new TableInfo.Column("transactionType", "TEXT", false, 0));
        _columnsTransactionPreview.put("purchaseValue", new TableInfo.Column("purchaseValue", "REAL", false, 0));
        _columnsTransactionPreview.put("transactionDate", new TableInfo.Column("transactionDate", "TEXT", false, 0));
        _columnsTransactionPreview.put("loyaltyValue", new TableInfo.Column("loyaltyValue", "INTEGER", false, 0));
        _columnsTransactionPreview.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsTransactionPreview.put("isCached", new TableInfo.Column("isCached", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionPreview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionPreview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionPreview = new TableInfo("transaction_preview", _columnsTransactionPreview, _foreignKeysTransactionPreview, _indicesTransactionPreview);
        final TableInfo _existingTransactionPreview = TableInfo.read(_db, "transaction_preview");
        if (! _infoTransactionPreview.equals(_existingTransactionPreview)) {
          throw new IllegalStateException("Migration didn't properly handle transaction_preview(com.gallavex.model.entities.transactions.TransactionPreviewEntity).\n"
                  + " Expected:\n" + _infoTransactionPreview + "\n"
                  + " Found:\n" + _existingTransactionPreview);
        }
        // groupUrn is expected as a required TEXT key. The other fifteen columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsSubSquad = new HashMap<String, TableInfo.Column>(16);
        _columnsSubSquad.put("groupUrn", new TableInfo.Column("groupUrn", "TEXT", true, 1));
        _columnsSubSquad.put("flActive", new TableInfo.Column("flActive", "INTEGER", false, 0));
        _columnsSubSquad.put("loyaltyPointsEarned", new TableInfo.Column("loyaltyPointsEarned", "INTEGER", false, 0));
        _columnsSubSquad.put("requiredGroupMemberNumber", new TableInfo.Column("requiredGroupMemberNumber", "INTEGER", false, 0));
        _columnsSubSquad.put("maxGroupMemberNumber", new TableInfo.Column("maxGroupMemberNumber", "INTEGER", false, 0));
        _columnsSubSquad.put("promotionTimeStart", new TableInfo.Column("promotionTimeStart", "TEXT", false, 0));
        _columnsSubSquad.put("promotionActivityStatus", new TableInfo.Column("promotionActivityStatus", "INTEGER", false, 0));
        _columnsSubSquad.put("groupMemberCount", new TableInfo.Column("groupMemberCount", "INTEGER", false, 0));
        _columnsSubSquad.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsSubSquad.put("lastRefreshDate", new TableInfo.Column("lastRefreshDate", "TEXT", false, 0));
        _columnsSubSquad.put("groupMemberNames", new TableInfo.Column("groupMemberNames", "TEXT", false, 0));
        _columnsSubSquad.put("loyaltyBalance", new TableInfo.Column("loyaltyBalance", "INTEGER", false, 0));
        _columnsSubSquad.put("promotionTimeEnd", new TableInfo.Column("promotionTimeEnd", "TEXT", false, 0));
        _columnsSubSquad.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsSubSquad.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0));
        _columnsSubSquad.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubSquad = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubSquad = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubSquad = new TableInfo("sub_squad", _columnsSubSquad, _foreignKeysSubSquad, _indicesSubSquad);
        final TableInfo _existingSubSquad = TableInfo.read(_db, "sub_squad");
        if (! _infoSubSquad.equals(_existingSubSquad)) {
          throw new IllegalStateException("Migration didn't properly handle sub_squad(com.gallavex.model.entities.SubSquadsEntity).\n"
                  + " Expected:\n" + _infoSubSquad + "\n"
                  + " Found:\n" + _existingSubSquad);
        }
        // Expects eleven columns in preferences, keyed by the nullable INTEGER userId.
        final HashMap<String, TableInfo.Column> _columnsPreferences = new HashMap<String, TableInfo.Column>(11);
        _columnsPreferences.put("userId", new TableInfo.Column("userId", "INTEGER", false, 1));
        _columnsPreferences.put("mobCountryRegionID", new TableInfo.Column("mobCountryRegionID", "INTEGER", false, 0));
        _columnsPreferences.put("mobCountryRegionName", new TableInfo.Column("mobCountryRegionName", "TEXT", false, 0));
        _columnsPreferences.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0));
        _columnsPreferences.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0));
        _columnsPreferences.put("channelApp", new TableInfo.Column("channelApp", "INTEGER", false, 0));
        _columnsPreferences.put("channelEmail", new TableInfo.Column("channelEmail", "INTEGER", false, 0));
        _columnsPreferences.put("channelSMS", new TableInfo.Column("channelSMS", "INTEGER", false, 0));
        _columnsPreferences.put("typeCompetitions", new TableInfo.Column("typeCompetitions", "INTEGER", false, 0));
        _columnsPreferences.put("typeNews", new TableInfo.Column("typeNews", "INTEGER", false, 0));
        _columnsPreferences.put("typeOffer", new TableInfo.Column("typeOffer", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreferences = new TableInfo("preferences", _columnsPreferences, _foreignKeysPreferences, _indicesPreferences);
        final TableInfo _existingPreferences = TableInfo.read(_db, "preferences");
        if (! _infoPreferences.equals(_existingPreferences)) {
          throw new IllegalStateException("Migration didn't properly handle preferences(com.gallavex.model.entities.PreferencesEntity).\n"
                  + " Expected:\n" + _infoPreferences + "\n"
                  + " Found:\n" + _existingPreferences);
        }
        // email is expected as the required key column among twenty member columns.
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(20);
        _columnsMember.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0));
        _columnsMember.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0));
        _columnsMember.put("email", new TableInfo.Column("email", "TEXT", true, 1));
        _columnsMember.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsMember.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsMember.put("loyaltyBalance", new TableInfo.Column("loyaltyBalance", "INTEGER", false, 0));
        _columnsMember.put("mobileCountryCode", new TableInfo.Column("mobileCountryCode", "TEXT", false, 0));
        _columnsMember.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsMember.put("postCode", new TableInfo.Column("postCode", "TEXT", false, 0));
        _columnsMember.put("virtualCard", new TableInfo.Column("virtualCard", "TEXT", false, 0));
        _columnsMember.put("channelApp", new TableInfo.Column("channelApp", "INTEGER", false, 0));
        _columnsMember.put("channelEmail", new TableInfo.Column("channelEmail", "INTEGER", false, 0));
        _columnsMember.put("channelSMS", new TableInfo.Column("channelSMS", "INTEGER", false, 0));
        _columnsMember.put("typeCompetitions", new TableInfo.Column("typeCompetitions", "INTEGER", false, 0));
        _columnsMember.put("typeNews", new TableInfo.Column("typeNews", "INTEGER", false, 0));
        _columnsMember.put("typeOffer", new TableInfo.Column("typeOffer", "INTEGER", false, 0));
        _columnsMember.put("groupEndDate", new TableInfo.Column("groupEndDate", "TEXT", false, 0));
        _columnsMember.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0));
        _columnsMember.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsMember.put("groupStartDate", new TableInfo.Column("groupStartDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMember = new TableInfo("member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(_db, "member");
        if (! _infoMember.equals(_existingMember)) {
          throw new IllegalStateException("Migration didn't properly handle member(com.gallavex.model.entities.MemberEntity).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        // id is expected as the key and nullable, and transactionId as required. The AUTOINCREMENT
        // keyword is not part of what this check compares.
        final HashMap<String, TableInfo.Column> _columnsTransactionDetails = new HashMap<String, TableInfo.Column>(9);
        _columnsTransactionDetails.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTransactionDetails.put("transactionId", new TableInfo.Column("transactionId", "INTEGER", true, 0));
        _columnsTransactionDetails.put("redeemedPoints", new TableInfo.Column("redeemedPoints", "INTEGER", false, 0));
        _columnsTransactionDetails.put("cashier", new TableInfo.Column("cashier", "TEXT", false, 0));
        _columnsTransactionDetails.put("merchantAddress", new TableInfo.Column("merchantAddress", "TEXT", false, 0));
        _columnsTransactionDetails.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0));
        _columnsTransactionDetails.put("products", new TableInfo.Column("products", "TEXT", false, 0));
        _columnsTransactionDetails.put("vouchers", new TableInfo.Column("vouchers", "TEXT", false, 0));
        _columnsTransactionDetails.put("campaigns", new TableInfo.Column("campaigns", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionDetails = new TableInfo("transaction_details", _columnsTransactionDetails, _foreignKeysTransactionDetails, _indicesTransactionDetails);
        final TableInfo _existingTransactionDetails = TableInfo.read(_db, "transaction_details");
        if (! _infoTransactionDetails.equals(_existingTransactionDetails)) {
          throw new IllegalStateException("Migration didn't properly handle transaction_details(com.gallavex.model.entities.transactions.TransactionDetailsEntity).\n"
                  + " Expected:\n" + _infoTransactionDetails + "\n"
                  + " Found:\n" + _existingTransactionDetails);
        }
        // Expects five push_message columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsPushMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsPushMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPushMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPushMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsPushMessage.put("timeSent", new TableInfo.Column("timeSent", "INTEGER", false, 0));
        _columnsPushMessage.put("read", new TableInfo.Column("read", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushMessage = new TableInfo("push_message", _columnsPushMessage, _foreignKeysPushMessage, _indicesPushMessage);
        final TableInfo _existingPushMessage = TableInfo.read(_db, "push_message");
        if (! _infoPushMessage.equals(_existingPushMessage)) {
          throw new IllegalStateException("Migration didn't properly handle push_message(com.gallavex.model.entities.PushMessageEntity).\n"
                  + " Expected:\n" + _infoPushMessage + "\n"
                  + " Found:\n" + _existingPushMessage);
        }
        // Expects five promo_group columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsPromoGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsPromoGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPromoGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPromoGroup.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsPromoGroup.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsPromoGroup.put("memberId", new TableInfo.Column("memberId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromoGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromoGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromoGroup = new TableInfo("promo_group", _columnsPromoGroup, _foreignKeysPromoGroup, _indicesPromoGroup);
        final TableInfo _existingPromoGroup = TableInfo.read(_db, "promo_group");
        if (! _infoPromoGroup.equals(_existingPromoGroup)) {
          throw new IllegalStateException("Migration didn't properly handle promo_group(com.gallavex.model.entities.GroupEntity).\n"
                  + " Expected:\n" + _infoPromoGroup + "\n"
                  + " Found:\n" + _existingPromoGroup);
        }
        // The first table whose check includes an index. index_menu_build_type_culture must exist
        // on culture and be non-unique, as the false argument states.
        final HashMap<String, TableInfo.Column> _columnsMenuBuildType = new HashMap<String, TableInfo.Column>(3);
        _columnsMenuBuildType.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMenuBuildType.put("culture", new TableInfo.Column("culture", "TEXT", false, 0));
        _columnsMenuBuildType.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuBuildType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuBuildType = new HashSet<TableInfo.Index>(1);
        _indicesMenuBuildType.add(new TableInfo.Index("index_menu_build_type_culture", false, Arrays.asList("culture")));
        final TableInfo _infoMenuBuildType = new TableInfo("menu_build_type", _columnsMenuBuildType, _foreignKeysMenuBuildType, _indicesMenuBuildType);
        final TableInfo _existingMenuBuildType = TableInfo.read(_db, "menu_build_type");
        if (! _infoMenuBuildType.equals(_existingMenuBuildType)) {
          throw new IllegalStateException("Migration didn't properly handle menu_build_type(com.gallavex.model.entities.menu.BuildTypeEntity).\n"
                  + " Expected:\n" + _infoMenuBuildType + "\n"
                  + " Found:\n" + _existingMenuBuildType);
        }
        // Expects seven menu_category columns and the non-unique culture index.
        final HashMap<String, TableInfo.Column> _columnsMenuCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsMenuCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMenuCategory.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0));
        _columnsMenuCategory.put("publishDate", new TableInfo.Column("publishDate", "TEXT", false, 0));
        _columnsMenuCategory.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsMenuCategory.put("culture", new TableInfo.Column("culture", "TEXT", false, 0));
        _columnsMenuCategory.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0));
        _columnsMenuCategory.put("parentCategoryId", new TableInfo.Column("parentCategoryId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuCategory = new HashSet<TableInfo.Index>(1);
        _indicesMenuCategory.add(new TableInfo.Index("index_menu_category_culture", false, Arrays.asList("culture")));
        final TableInfo _infoMenuCategory = new TableInfo("menu_category", _columnsMenuCategory, _foreignKeysMenuCategory, _indicesMenuCategory);
        final TableInfo _existingMenuCategory = TableInfo.read(_db, "menu_category");
        if (! _infoMenuCategory.equals(_existingMenuCategory)) {
          throw new IllegalStateException("Migration didn't properly handle menu_category(com.gallavex.model.entities.menu.CategoryEntity).\n"
                  + " Expected:\n" + _infoMenuCategory + "\n"
                  + " Found:\n" + _existingMenuCategory);
        }
        // Expects four default_option columns, keyed by the required text id, with no indexes.
        final HashMap<String, TableInfo.Column> _columnsDefaultOption = new HashMap<String, TableInfo.Column>(4);
        _columnsDefaultOption.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDefaultOption.put("optionId", new TableInfo.Column("optionId", "TEXT", false, 0));
        _columnsDefaultOption.put("isDefaultChangeable", new TableInfo.Column("isDefaultChangeable", "INTEGER", false, 0));
        _columnsDefaultOption.put("modifierGroupItemId", new TableInfo.Column("modifierGroupItemId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaultOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaultOption = new TableInfo("default_option", _columnsDefaultOption, _foreignKeysDefaultOption, _indicesDefaultOption);
        final TableInfo _existingDefaultOption = TableInfo.read(_db, "default_option");
        if (! _infoDefaultOption.equals(_existingDefaultOption)) {
          throw new IllegalStateException("Migration didn't properly handle default_option(com.gallavex.model.entities.menu.DefaultOptionEntity).\n"
                  + " Expected:\n" + _infoDefaultOption + "\n"
                  + " Found:\n" + _existingDefaultOption);
        }
        // Two key columns at positions 1 and 2 give the composite key. Both foreign keys must read
        // CASCADE for delete and update, passed in that order, and both named indexes must be
        // present.
        final HashMap<String, TableInfo.Column> _columnsDefaultOptionNutritionValueJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsDefaultOptionNutritionValueJoin.put("default_option_id", new TableInfo.Column("default_option_id", "TEXT", true, 1));
        _columnsDefaultOptionNutritionValueJoin.put("nutrition_value_id", new TableInfo.Column("nutrition_value_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultOptionNutritionValueJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysDefaultOptionNutritionValueJoin.add(new TableInfo.ForeignKey("default_option", "CASCADE", "CASCADE", Arrays.asList("default_option_id"), Arrays.asList("id")));
        _foreignKeysDefaultOptionNutritionValueJoin.add(new TableInfo.ForeignKey("nutrition_value", "CASCADE", "CASCADE", Arrays.asList("nutrition_value_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDefaultOptionNutritionValueJoin = new HashSet<TableInfo.Index>(2);
        _indicesDefaultOptionNutritionValueJoin.add(new TableInfo.Index("index_default_option_nutrition_value_join_default_option_id", false, Arrays.asList("default_option_id")));
        _indicesDefaultOptionNutritionValueJoin.add(new TableInfo.Index("index_default_option_nutrition_value_join_nutrition_value_id", false, Arrays.asList("nutrition_value_id")));
        final TableInfo _infoDefaultOptionNutritionValueJoin = new TableInfo("default_option_nutrition_value_join", _columnsDefaultOptionNutritionValueJoin, _foreignKeysDefaultOptionNutritionValueJoin, _indicesDefaultOptionNutritionValueJoin);
        final TableInfo _existingDefaultOptionNutritionValueJoin = TableInfo.read(_db, "default_option_nutrition_value_join");
        if (! _infoDefaultOptionNutritionValueJoin.equals(_existingDefaultOptionNutritionValueJoin)) {
          throw new IllegalStateException("Migration didn't properly handle default_option_nutrition_value_join(com.gallavex.model.entities.menu.DefaultOptionNutritionValuesJoin).\n"
                  + " Expected:\n" + _infoDefaultOptionNutritionValueJoin + "\n"
                  + " Found:\n" + _existingDefaultOptionNutritionValueJoin);
        }
        // Expects the composite key plus the optional sort_order. Both foreign keys are expected
        // to cascade.
        final HashMap<String, TableInfo.Column> _columnsMasterProductCategoriesJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsMasterProductCategoriesJoin.put("master_product_id", new TableInfo.Column("master_product_id", "TEXT", true, 1));
        _columnsMasterProductCategoriesJoin.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2));
        _columnsMasterProductCategoriesJoin.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterProductCategoriesJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMasterProductCategoriesJoin.add(new TableInfo.ForeignKey("master_product", "CASCADE", "CASCADE", Arrays.asList("master_product_id"), Arrays.asList("id")));
        _foreignKeysMasterProductCategoriesJoin.add(new TableInfo.ForeignKey("menu_category", "CASCADE", "CASCADE", Arrays.asList("category_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMasterProductCategoriesJoin = new HashSet<TableInfo.Index>(2);
        _indicesMasterProductCategoriesJoin.add(new TableInfo.Index("index_master_product_categories_join_master_product_id", false, Arrays.asList("master_product_id")));
        _indicesMasterProductCategoriesJoin.add(new TableInfo.Index("index_master_product_categories_join_category_id", false, Arrays.asList("category_id")));
        final TableInfo _infoMasterProductCategoriesJoin = new TableInfo("master_product_categories_join", _columnsMasterProductCategoriesJoin, _foreignKeysMasterProductCategoriesJoin, _indicesMasterProductCategoriesJoin);
        final TableInfo _existingMasterProductCategoriesJoin = TableInfo.read(_db, "master_product_categories_join");
        if (! _infoMasterProductCategoriesJoin.equals(_existingMasterProductCategoriesJoin)) {
          throw new IllegalStateException("Migration didn't properly handle master_product_categories_join(com.gallavex.model.entities.menu.MasterProductCategoriesJoin).\n"
                  + " Expected:\n" + _infoMasterProductCategoriesJoin + "\n"
                  + " Found:\n" + _existingMasterProductCategoriesJoin);
        }
        // Expects eight master_product columns and the culture index.
        final HashMap<String, TableInfo.Column> _columnsMasterProduct = new HashMap<String, TableInfo.Column>(8);
        _columnsMasterProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMasterProduct.put("thumbImageId", new TableInfo.Column("thumbImageId", "INTEGER", false, 0));
        _columnsMasterProduct.put("altImageId", new TableInfo.Column("altImageId", "INTEGER", false, 0));
        _columnsMasterProduct.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0));
        _columnsMasterProduct.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsMasterProduct.put("culture", new TableInfo.Column("culture", "TEXT", false, 0));
        _columnsMasterProduct.put("productDescription", new TableInfo.Column("productDescription", "TEXT", false, 0));
        _columnsMasterProduct.put("customisable", new TableInfo.Column("customisable", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterProduct = new HashSet<TableInfo.Index>(1);
        _indicesMasterProduct.add(new TableInfo.Index("index_master_product_culture", false, Arrays.asList("culture")));
        final TableInfo _infoMasterProduct = new TableInfo("master_product", _columnsMasterProduct, _foreignKeysMasterProduct, _indicesMasterProduct);
        final TableInfo _existingMasterProduct = TableInfo.read(_db, "master_product");
        if (! _infoMasterProduct.equals(_existingMasterProduct)) {
          throw new IllegalStateException("Migration didn't properly handle master_product(com.gallavex.model.entities.menu.MasterProductEntity).\n"
                  + " Expected:\n" + _infoMasterProduct + "\n"
                  + " Found:\n" + _existingMasterProduct);
        }
        // Expects four columns in modifier_group, with no keys to other tables and no indexes.
        final HashMap<String, TableInfo.Column> _columnsModifierGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsModifierGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsModifierGroup.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsModifierGroup.put("culture", new TableInfo.Column("culture", "TEXT", false, 0));
        _columnsModifierGroup.put("invisible", new TableInfo.Column("invisible", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModifierGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModifierGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModifierGroup = new TableInfo("modifier_group", _columnsModifierGroup, _foreignKeysModifierGroup, _indicesModifierGroup);
        final TableInfo _existingModifierGroup = TableInfo.read(_db, "modifier_group");
        if (! _infoModifierGroup.equals(_existingModifierGroup)) {
          throw new IllegalStateException("Migration didn't properly handle modifier_group(com.gallavex.model.entities.menu.ModifierGroupEntity).\n"
                  + " Expected:\n" + _infoModifierGroup + "\n"
                  + " Found:\n" + _existingModifierGroup);
        }
        // Expects four columns in modifier_group_item. min and max are nullable INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsModifierGroupItem = new HashMap<String, TableInfo.Column>(4);
        _columnsModifierGroupItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsModifierGroupItem.put("min", new TableInfo.Column("min", "INTEGER", false, 0));
        _columnsModifierGroupItem.put("max", new TableInfo.Column("max", "INTEGER", false, 0));
        _columnsModifierGroupItem.put("modifierGroupId", new TableInfo.Column("modifierGroupId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModifierGroupItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModifierGroupItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModifierGroupItem = new TableInfo("modifier_group_item", _columnsModifierGroupItem, _foreignKeysModifierGroupItem, _indicesModifierGroupItem);
        final TableInfo _existingModifierGroupItem = TableInfo.read(_db, "modifier_group_item");
        if (! _infoModifierGroupItem.equals(_existingModifierGroupItem)) {
          throw new IllegalStateException("Migration didn't properly handle modifier_group_item(com.gallavex.model.entities.menu.ModifierGroupItemEntity).\n"
                  + " Expected:\n" + _infoModifierGroupItem + "\n"
                  + " Found:\n" + _existingModifierGroupItem);
        }
        // Expects mixed foreign key rules: cascade toward modifier_group_item and NO ACTION toward
        // menu_option.
        final HashMap<String, TableInfo.Column> _columnsModifierGroupItemOptionJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsModifierGroupItemOptionJoin.put("modifier_group_item_id", new TableInfo.Column("modifier_group_item_id", "TEXT", true, 1));
        _columnsModifierGroupItemOptionJoin.put("option_id", new TableInfo.Column("option_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModifierGroupItemOptionJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysModifierGroupItemOptionJoin.add(new TableInfo.ForeignKey("modifier_group_item", "CASCADE", "CASCADE", Arrays.asList("modifier_group_item_id"), Arrays.asList("id")));
        _foreignKeysModifierGroupItemOptionJoin.add(new TableInfo.ForeignKey("menu_option", "NO ACTION", "NO ACTION", Arrays.asList("option_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesModifierGroupItemOptionJoin = new HashSet<TableInfo.Index>(2);
        _indicesModifierGroupItemOptionJoin.add(new TableInfo.Index("index_modifier_group_item_option_join_modifier_group_item_id", false, Arrays.asList("modifier_group_item_id")));
        _indicesModifierGroupItemOptionJoin.add(new TableInfo.Index("index_modifier_group_item_option_join_option_id", false, Arrays.asList("option_id")));
        final TableInfo _infoModifierGroupItemOptionJoin = new TableInfo("modifier_group_item_option_join", _columnsModifierGroupItemOptionJoin, _foreignKeysModifierGroupItemOptionJoin, _indicesModifierGroupItemOptionJoin);
        final TableInfo _existingModifierGroupItemOptionJoin = TableInfo.read(_db, "modifier_group_item_option_join");
        if (! _infoModifierGroupItemOptionJoin.equals(_existingModifierGroupItemOptionJoin)) {
          throw new IllegalStateException("Migration didn't properly handle modifier_group_item_option_join(com.gallavex.model.entities.menu.ModifierGroupItemOptionJoin).\n"
                  + " Expected:\n" + _infoModifierGroupItemOptionJoin + "\n"
                  + " Found:\n" + _existingModifierGroupItemOptionJoin);
        }
        // Expects four columns in menu_nutrition and its culture index.
        final HashMap<String, TableInfo.Column> _columnsMenuNutrition = new HashMap<String, TableInfo.Column>(4);
        _columnsMenuNutrition.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMenuNutrition.put("culture", new TableInfo.Column("culture", "TEXT", false, 0));
        _columnsMenuNutrition.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMenuNutrition.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuNutrition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuNutrition = new HashSet<TableInfo.Index>(1);
        _indicesMenuNutrition.add(new TableInfo.Index("index_menu_nutrition_culture", false, Arrays.asList("culture")));
        final TableInfo _infoMenuNutrition = new TableInfo("menu_nutrition", _columnsMenuNutrition, _foreignKeysMenuNutrition, _indicesMenuNutrition);
        final TableInfo _existingMenuNutrition = TableInfo.read(_db, "menu_nutrition");
        if (! _infoMenuNutrition.equals(_existingMenuNutrition)) {
          throw new IllegalStateException("Migration didn't properly handle menu_nutrition(com.gallavex.model.entities.menu.NutritionEntity).\n"
                  + " Expected:\n" + _infoMenuNutrition + "\n"
                  + " Found:\n" + _existingMenuNutrition);
        }
        // Expects five columns in nutrition_value. value is a nullable REAL.
        final HashMap<String, TableInfo.Column> _columnsNutritionValue = new HashMap<String, TableInfo.Column>(5);
        _columnsNutritionValue.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsNutritionValue.put("nutritionId", new TableInfo.Column("nutritionId", "TEXT", false, 0));
        _columnsNutritionValue.put("value", new TableInfo.Column("value", "REAL", false, 0));
        _columnsNutritionValue.put("parentType", new TableInfo.Column("parentType", "TEXT", false, 0));
        _columnsNutritionValue.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNutritionValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNutritionValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNutritionValue = new TableInfo("nutrition_value", _columnsNutritionValue, _foreignKeysNutritionValue, _indicesNutritionValue);
        final TableInfo _existingNutritionValue = TableInfo.read(_db, "nutrition_value");
        if (! _infoNutritionValue.equals(_existingNutritionValue)) {
          throw new IllegalStateException("Migration didn't properly handle nutrition_value(com.gallavex.model.entities.menu.NutritionValueEntity).\n"
                  + " Expected:\n" + _infoNutritionValue + "\n"
                  + " Found:\n" + _existingNutritionValue);
        }
        // Expects eight columns in menu_option and its culture index.
        final HashMap<String, TableInfo.Column> _columnsMenuOption = new HashMap<String, TableInfo.Column>(8);
        _columnsMenuOption.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMenuOption.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0));
        _columnsMenuOption.put("culture", new TableInfo.Column("culture", "TEXT", false, 0));
        _columnsMenuOption.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsMenuOption.put("packagedItem", new TableInfo.Column("packagedItem", "INTEGER", false, 0));
        _columnsMenuOption.put("addToBasePrice", new TableInfo.Column("addToBasePrice", "INTEGER", false, 0));
        _columnsMenuOption.put("addDistinctItem", new TableInfo.Column("addDistinctItem", "INTEGER", false, 0));
        _columnsMenuOption.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuOption = new HashSet<TableInfo.Index>(1);
        _indicesMenuOption.add(new TableInfo.Index("index_menu_option_culture", false, Arrays.asList("culture")));
        final TableInfo _infoMenuOption = new TableInfo("menu_option", _columnsMenuOption, _foreignKeysMenuOption, _indicesMenuOption);
        final TableInfo _existingMenuOption = TableInfo.read(_db, "menu_option");
        if (! _infoMenuOption.equals(_existingMenuOption)) {
          throw new IllegalStateException("Migration didn't properly handle menu_option(com.gallavex.model.entities.menu.OptionEntity).\n"
                  + " Expected:\n" + _infoMenuOption + "\n"
                  + " Found:\n" + _existingMenuOption);
        }
        // Expects both references with NO ACTION for delete and update. A migration that rebuilt
        // this table with CASCADE would fail the check.
        final HashMap<String, TableInfo.Column> _columnsProductCategoryJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsProductCategoryJoin.put("master_product_id", new TableInfo.Column("master_product_id", "TEXT", true, 1));
        _columnsProductCategoryJoin.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductCategoryJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysProductCategoryJoin.add(new TableInfo.ForeignKey("master_product", "NO ACTION", "NO ACTION", Arrays.asList("master_product_id"), Arrays.asList("id")));
        _foreignKeysProductCategoryJoin.add(new TableInfo.ForeignKey("menu_category", "NO ACTION", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProductCategoryJoin = new HashSet<TableInfo.Index>(2);
        _indicesProductCategoryJoin.add(new TableInfo.Index("index_ProductCategoryJoin_master_product_id", false, Arrays.asList("master_product_id")));
        _indicesProductCategoryJoin.add(new TableInfo.Index("index_ProductCategoryJoin_category_id", false, Arrays.asList("category_id")));
        final TableInfo _infoProductCategoryJoin = new TableInfo("ProductCategoryJoin", _columnsProductCategoryJoin, _foreignKeysProductCategoryJoin, _indicesProductCategoryJoin);
        final TableInfo _existingProductCategoryJoin = TableInfo.read(_db, "ProductCategoryJoin");
        if (! _infoProductCategoryJoin.equals(_existingProductCategoryJoin)) {
          throw new IllegalStateException("Migration didn't properly handle ProductCategoryJoin(com.gallavex.model.entities.menu.ProductCategoryJoin).\n"
                  + " Expected:\n" + _infoProductCategoryJoin + "\n"
                  + " Found:\n" + _existingProductCategoryJoin);
        }
        // Expects three columns in product, keyed by id, with no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(3);
        _columnsProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsProduct.put("masterProductId", new TableInfo.Column("masterProductId", "TEXT", false, 0));
        _columnsProduct.put("buildTypeId", new TableInfo.Column("buildTypeId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (! _infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle product(com.gallavex.model.entities.menu.ProductEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // The foreign key arguments run delete rule first, then update rule. The
        // modifier_group_item key is therefore expected to cascade on delete and take no action on
        // update.
        final HashMap<String, TableInfo.Column> _columnsProductModifierGroupItemJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsProductModifierGroupItemJoin.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1));
        _columnsProductModifierGroupItemJoin.put("modifier_group_item_id", new TableInfo.Column("modifier_group_item_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductModifierGroupItemJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysProductModifierGroupItemJoin.add(new TableInfo.ForeignKey("product", "NO ACTION", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("id")));
        _foreignKeysProductModifierGroupItemJoin.add(new TableInfo.ForeignKey("modifier_group_item", "CASCADE", "NO ACTION", Arrays.asList("modifier_group_item_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProductModifierGroupItemJoin = new HashSet<TableInfo.Index>(2);
        _indicesProductModifierGroupItemJoin.add(new TableInfo.Index("index_product_modifier_group_item_join_product_id", false, Arrays.asList("product_id")));
        _indicesProductModifierGroupItemJoin.add(new TableInfo.Index("index_product_modifier_group_item_join_modifier_group_item_id", false, Arrays.asList("modifier_group_item_id")));
        final TableInfo _infoProductModifierGroupItemJoin = new TableInfo("product_modifier_group_item_join", _columnsProductModifierGroupItemJoin, _foreignKeysProductModifierGroupItemJoin, _indicesProductModifierGroupItemJoin);
        final TableInfo _existingProductModifierGroupItemJoin = TableInfo.read(_db, "product_modifier_group_item_join");
        if (! _infoProductModifierGroupItemJoin.equals(_existingProductModifierGroupItemJoin)) {
          throw new IllegalStateException("Migration didn't properly handle product_modifier_group_item_join(com.gallavex.model.entities.menu.ProductModifierGroupJoin).\n"
                  + " Expected:\n" + _infoProductModifierGroupItemJoin + "\n"
                  + " Found:\n" + _existingProductModifierGroupItemJoin);
        }
        // Expects NO ACTION toward product and cascades toward nutrition_value.
        final HashMap<String, TableInfo.Column> _columnsProductNutritionValueJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsProductNutritionValueJoin.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1));
        _columnsProductNutritionValueJoin.put("nutrition_id", new TableInfo.Column("nutrition_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductNutritionValueJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysProductNutritionValueJoin.add(new TableInfo.ForeignKey("product", "NO ACTION", "NO ACTION", Arrays.asList("product_id"), Arrays.asList("id")));
        _foreignKeysProductNutritionValueJoin.add(new TableInfo.ForeignKey("nutrition_value", "CASCADE", "CASCADE", Arrays.asList("nutrition_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProductNutritionValueJoin = new HashSet<TableInfo.Index>(2);
        _indicesProductNutritionValueJoin.add(new TableInfo.Index("index_product_nutrition_value_join_product_id", false, Arrays.asList("product_id")));
        _indicesProductNutritionValueJoin.add(new TableInfo.Index("index_product_nutrition_value_join_nutrition_id", false, Arrays.asList("nutrition_id")));
        final TableInfo _infoProductNutritionValueJoin = new TableInfo("product_nutrition_value_join", _columnsProductNutritionValueJoin, _foreignKeysProductNutritionValueJoin, _indicesProductNutritionValueJoin);
        final TableInfo _existingProductNutritionValueJoin = TableInfo.read(_db, "product_nutrition_value_join");
        if (! _infoProductNutritionValueJoin.equals(_existingProductNutritionValueJoin)) {
          throw new IllegalStateException("Migration didn't properly handle product_nutrition_value_join(com.gallavex.model.entities.menu.ProductNutritionJoin).\n"
                  + " Expected:\n" + _infoProductNutritionValueJoin + "\n"
                  + " Found:\n" + _existingProductNutritionValueJoin);
        }
        // Expects six columns in price. price is the only REAL column.
        final HashMap<String, TableInfo.Column> _columnsPrice = new HashMap<String, TableInfo.Column>(6);
        _columnsPrice.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPrice.put("storeId", new TableInfo.Column("storeId", "TEXT", false, 0));
        _columnsPrice.put("matchId", new TableInfo.Column("matchId", "TEXT", false, 0));
        _columnsPrice.put("schema", new TableInfo.Column("schema", "TEXT", false, 0));
        _columnsPrice.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsPrice.put("plu", new TableInfo.Column("plu", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrice = new TableInfo("price", _columnsPrice, _foreignKeysPrice, _indicesPrice);
        final TableInfo _existingPrice = TableInfo.read(_db, "price");
        if (! _infoPrice.equals(_existingPrice)) {
          throw new IllegalStateException("Migration didn't properly handle price(com.gallavex.model.entities.menu.PriceEntity).\n"
                  + " Expected:\n" + _infoPrice + "\n"
                  + " Found:\n" + _existingPrice);
        }
        // Expects three columns in option_item and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsOptionItem = new HashMap<String, TableInfo.Column>(3);
        _columnsOptionItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsOptionItem.put("modifierGroupItemId", new TableInfo.Column("modifierGroupItemId", "TEXT", false, 0));
        _columnsOptionItem.put("optionId", new TableInfo.Column("optionId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOptionItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOptionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOptionItem = new TableInfo("option_item", _columnsOptionItem, _foreignKeysOptionItem, _indicesOptionItem);
        final TableInfo _existingOptionItem = TableInfo.read(_db, "option_item");
        if (! _infoOptionItem.equals(_existingOptionItem)) {
          throw new IllegalStateException("Migration didn't properly handle option_item(com.gallavex.model.entities.menu.OptionItemEntity).\n"
                  + " Expected:\n" + _infoOptionItem + "\n"
                  + " Found:\n" + _existingOptionItem);
        }
        // Expects a cascade toward option_item and NO ACTION toward modifier_group_item.
        final HashMap<String, TableInfo.Column> _columnsOptionItemModifierGroupItemJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsOptionItemModifierGroupItemJoin.put("option_item_id", new TableInfo.Column("option_item_id", "TEXT", true, 1));
        _columnsOptionItemModifierGroupItemJoin.put("modifier_group_item_id", new TableInfo.Column("modifier_group_item_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOptionItemModifierGroupItemJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysOptionItemModifierGroupItemJoin.add(new TableInfo.ForeignKey("option_item", "CASCADE", "CASCADE", Arrays.asList("option_item_id"), Arrays.asList("id")));
        _foreignKeysOptionItemModifierGroupItemJoin.add(new TableInfo.ForeignKey("modifier_group_item", "NO ACTION", "NO ACTION", Arrays.asList("modifier_group_item_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOptionItemModifierGroupItemJoin = new HashSet<TableInfo.Index>(2);
        _indicesOptionItemModifierGroupItemJoin.add(new TableInfo.Index("index_option_item_modifier_group_item_join_option_item_id", false, Arrays.asList("option_item_id")));
        _indicesOptionItemModifierGroupItemJoin.add(new TableInfo.Index("index_option_item_modifier_group_item_join_modifier_group_item_id", false, Arrays.asList("modifier_group_item_id")));
        final TableInfo _infoOptionItemModifierGroupItemJoin = new TableInfo("option_item_modifier_group_item_join", _columnsOptionItemModifierGroupItemJoin, _foreignKeysOptionItemModifierGroupItemJoin, _indicesOptionItemModifierGroupItemJoin);
        final TableInfo _existingOptionItemModifierGroupItemJoin = TableInfo.read(_db, "option_item_modifier_group_item_join");
        if (! _infoOptionItemModifierGroupItemJoin.equals(_existingOptionItemModifierGroupItemJoin)) {
          throw new IllegalStateException("Migration didn't properly handle option_item_modifier_group_item_join(com.gallavex.model.entities.menu.OptionItemModifierGroupItemJoin).\n"
                  + " Expected:\n" + _infoOptionItemModifierGroupItemJoin + "\n"
                  + " Found:\n" + _existingOptionItemModifierGroupItemJoin);
        }
        // Both columns are expected as NOT NULL. The culture index is expected in addition to the
        // key.
        final HashMap<String, TableInfo.Column> _columnsMenuSync = new HashMap<String, TableInfo.Column>(2);
        _columnsMenuSync.put("culture", new TableInfo.Column("culture", "TEXT", true, 1));
        _columnsMenuSync.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuSync = new HashSet<TableInfo.Index>(1);
        _indicesMenuSync.add(new TableInfo.Index("index_menu_sync_culture", false, Arrays.asList("culture")));
        final TableInfo _infoMenuSync = new TableInfo("menu_sync", _columnsMenuSync, _foreignKeysMenuSync, _indicesMenuSync);
        final TableInfo _existingMenuSync = TableInfo.read(_db, "menu_sync");
        if (! _infoMenuSync.equals(_existingMenuSync)) {
          throw new IllegalStateException("Migration didn't properly handle menu_sync(com.gallavex.model.entities.menu.MenuSyncEntity).\n"
                  + " Expected:\n" + _infoMenuSync + "\n"
                  + " Found:\n" + _existingMenuSync);
        }
        // All three columns are expected as NOT NULL, with terminalId as the key.
        final HashMap<String, TableInfo.Column> _columnsAcceptedPayments = new HashMap<String, TableInfo.Column>(3);
        _columnsAcceptedPayments.put("terminalId", new TableInfo.Column("terminalId", "INTEGER", true, 1));
        _columnsAcceptedPayments.put("paymentMethods", new TableInfo.Column("paymentMethods", "TEXT", true, 0));
        _columnsAcceptedPayments.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcceptedPayments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcceptedPayments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcceptedPayments = new TableInfo("accepted_payments", _columnsAcceptedPayments, _foreignKeysAcceptedPayments, _indicesAcceptedPayments);
        final TableInfo _existingAcceptedPayments = TableInfo.read(_db, "accepted_payments");
        if (! _infoAcceptedPayments.equals(_existingAcceptedPayments)) {
          throw new IllegalStateException("Migration didn't properly handle accepted_payments(com.gallavex.model.entities.AcceptedPaymentsEntity).\n"
                  + " Expected:\n" + _infoAcceptedPayments + "\n"
                  + " Found:\n" + _existingAcceptedPayments);
        }
        // optionId and buildType are expected at key positions 1 and 2, and all six columns as NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsOptionNutrition = new HashMap<String, TableInfo.Column>(6);
        _columnsOptionNutrition.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 1));
        _columnsOptionNutrition.put("buildType", new TableInfo.Column("buildType", "INTEGER", true, 2));
        _columnsOptionNutrition.put("minKilocalories", new TableInfo.Column("minKilocalories", "REAL", true, 0));
        _columnsOptionNutrition.put("maxKilocalories", new TableInfo.Column("maxKilocalories", "REAL", true, 0));
        _columnsOptionNutrition.put("minKilojoules", new TableInfo.Column("minKilojoules", "REAL", true, 0));
        _columnsOptionNutrition.put("maxKilojoules", new TableInfo.Column("maxKilojoules", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOptionNutrition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOptionNutrition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOptionNutrition = new TableInfo("option_nutrition", _columnsOptionNutrition, _foreignKeysOptionNutrition, _indicesOptionNutrition);
        final TableInfo _existingOptionNutrition = TableInfo.read(_db, "option_nutrition");
        if (! _infoOptionNutrition.equals(_existingOptionNutrition)) {
          throw new IllegalStateException("Migration didn't properly handle option_nutrition(com.gallavex.model.entities.menu.OptionNutrition).\n"
                  + " Expected:\n" + _infoOptionNutrition + "\n"
                  + " Found:\n" + _existingOptionNutrition);
        }
      }

      // Left empty, so a finished migration adds no further steps here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "c8e4207c33f670b8712d22e9009ac64c", "de27f8daa6a182f8cc1d9f894e1572a5");
    // Wraps the file name and the RoomOpenHelper callback into the configuration the helper
    // factory needs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder's configuration. The helper it returns calls
    // _openCallback when the file is created, upgraded or opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns a UrlDao typed as MemberGroupDao. It checks the field twice, once without the lock and
   * once with it, so the common path avoids locking and at most one instance is built.
   */
  @Override
  public MemberGroupDao memberGroupDao() {
    // Fast path: once the field is set, callers return it without taking the lock. This is safe to
    // read because the field is volatile.
    if (memberGroupDao != null) {
      return memberGroupDao;
    } else {
      // Locks on the database object itself. The other accessors take the same lock, so two first
      // calls to different DAOs also wait for each other.
      synchronized(this) {
        // A second thread that passed the null check while the first was constructing sees the
        // field set here, so it does not build a second instance.
        if(memberGroupDao == null) {
          memberGroupDao = new UrlDao(this);
        }
        // Returns from inside the lock, so the caller gets the instance that was just stored or
        // the one another thread stored a moment before.
        return memberGroupDao;
      }
    }
  }

  /**
   * Returns the shared TransactionDao2 as a TransactionDao. It is built on first use and the same
   * instance is returned on every later call to this accessor.
   */
  @Override
  public TransactionDao transactionDao() {
    if (transactionDao != null) {
      return transactionDao;
    } else {
      synchronized(this) {
        if(transactionDao == null) {
          transactionDao = new TransactionDao2(this);
        }
        return transactionDao;
      }
    }
  }

  /**
   * Returns a SubSquadDao as the SettingsDao. It is constructed once with this database and
   * cached.
   */
  @Override
  public SettingsDao settingsDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new SubSquadDao(this);
        }
        return settingsDao;
      }
    }
  }

  /**
   * Returns the SetupDao stored as the ModifierDao. The lock protects only its first construction.
   */
  @Override
  public ModifierDao modifierDao() {
    if (modifierDao != null) {
      return modifierDao;
    } else {
      synchronized(this) {
        if(modifierDao == null) {
          modifierDao = new SetupDao(this);
        }
        return modifierDao;
      }
    }
  }

  /**
   * Returns a PushMessageDao typed as MenuItemDao. It is created lazily under the shared lock on
   * this object.
   */
  @Override
  public MenuItemDao menuItemDao() {
    if (menuItemDao != null) {
      return menuItemDao;
    } else {
      synchronized(this) {
        if(menuItemDao == null) {
          menuItemDao = new PushMessageDao(this);
        }
        return menuItemDao;
      }
    }
  }

  /**
   * Returns the cached PromoGroupDao as the VoucherDao, building it with this database on the
   * first call.
   */
  @Override
  public VoucherDao voucherDao() {
    if (voucherDao != null) {
      return voucherDao;
    } else {
      synchronized(this) {
        if(voucherDao == null) {
          voucherDao = new PromoGroupDao(this);
        }
        return voucherDao;
      }
    }
  }

  /**
   * Returns a ContentVersionDao under the CountryDao type. Repeated calls return the same object.
   */
  @Override
  public CountryDao countryDao() {
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new ContentVersionDao(this);
        }
        return countryDao;
      }
    }
  }

  /**
   * Returns the MenuBuildTypeDao typed as the dao2 ModifierGroupDao, built once and then read from
   * the volatile field.
   */
  @Override
  public com.gallavex.local.dao2.ModifierGroupDao modifierGroupDao() {
    if (modifierGroupDao != null) {
      return modifierGroupDao;
    } else {
      synchronized(this) {
        if(modifierGroupDao == null) {
          modifierGroupDao = new MenuBuildTypeDao(this);
        }
        return modifierGroupDao;
      }
    }
  }

  /**
   * Returns a MenuCategoryDaoImpl typed as the dao2 CategoryDao, created on the first call.
   */
  @Override
  public com.gallavex.local.dao2.CategoryDao categoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new MenuCategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  /**
   * Returns a ContentDaoImpl typed as the dao package's ProductDao. It is unrelated to the dao2
   * ProductDao that productDao2() returns.
   */
  @Override
  public com.gallavex.local.dao.ProductDao productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ContentDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  /**
   * Returns the ProductModifierGroupDao as the ProductImageDao, built once while holding the lock
   * on this database.
   */
  @Override
  public ProductImageDao productImageDao() {
    if (productImageDao != null) {
      return productImageDao;
    } else {
      synchronized(this) {
        if(productImageDao == null) {
          productImageDao = new ProductModifierGroupDao(this);
        }
        return productImageDao;
      }
    }
  }

  /**
   * Returns a CountryLanguageDaoImpl typed as CampaignDao. After the first call it returns without
   * locking.
   */
  @Override
  public CampaignDao campaignDao() {
    if (campaignDao != null) {
      return campaignDao;
    } else {
      synchronized(this) {
        if(campaignDao == null) {
          campaignDao = new CountryLanguageDaoImpl(this);
        }
        return campaignDao;
      }
    }
  }

  /**
   * Returns the DefaultOptionDaoImpl that serves as CategoryItemDao, cached after construction.
   */
  @Override
  public CategoryItemDao categoryItemDao() {
    if (categoryItemDao != null) {
      return categoryItemDao;
    } else {
      synchronized(this) {
        if(categoryItemDao == null) {
          categoryItemDao = new DefaultOptionDaoImpl(this);
        }
        return categoryItemDao;
      }
    }
  }

  /**
   * Returns a DefaultOptionNutritionDaoImpl typed as MenuSectionDao. It is created with this
   * database on first use.
   */
  @Override
  public MenuSectionDao menuSectionDao() {
    if (menuSectionDao != null) {
      return menuSectionDao;
    } else {
      synchronized(this) {
        if(menuSectionDao == null) {
          menuSectionDao = new DefaultOptionNutritionDaoImpl(this);
        }
        return menuSectionDao;
      }
    }
  }

  /**
   * Returns the MemberDao_Impl stored as OptionNutritionDao, using the same lazy double check as
   * the other accessors.
   */
  @Override
  public OptionNutritionDao optionNutritionDao() {
    if (optionNutritionDao != null) {
      return optionNutritionDao;
    } else {
      synchronized(this) {
        if(optionNutritionDao == null) {
          optionNutritionDao = new MemberDao_Impl(this);
        }
        return optionNutritionDao;
      }
    }
  }

  /**
   * Returns an ImageDao typed as the dao package's MenuOptionDao. It is not the same type as the
   * dao2 MenuOptionDao behind ingredientDao().
   */
  @Override
  public MenuOptionDao menuOptionDao() {
    if (menuOptionDao != null) {
      return menuOptionDao;
    } else {
      synchronized(this) {
        if(menuOptionDao == null) {
          menuOptionDao = new ImageDao(this);
        }
        return menuOptionDao;
      }
    }
  }

  /**
   * Returns a LanguageDao typed as the dao package's DefaultOptionDao, built once.
   */
  @Override
  public com.gallavex.local.dao.DefaultOptionDao defaultOptionDao() {
    if (defaultOptionDao != null) {
      return defaultOptionDao;
    } else {
      synchronized(this) {
        if(defaultOptionDao == null) {
          defaultOptionDao = new LanguageDao(this);
        }
        return defaultOptionDao;
      }
    }
  }

  /**
   * Returns the ProductCategoryDaoImpl typed as the dao2 MenuDao, cached after the first call.
   */
  @Override
  public com.gallavex.local.dao2.MenuDao menuDao() {
    if (menuDao != null) {
      return menuDao;
    } else {
      synchronized(this) {
        if(menuDao == null) {
          menuDao = new ProductCategoryDaoImpl(this);
        }
        return menuDao;
      }
    }
  }

  /**
   * Returns a MasterProductDaoImpl typed as the dao2 ProductDao, held in its own field so it never
   * collides with productDao().
   */
  @Override
  public com.gallavex.local.dao2.ProductDao productDao2() {
    if (productDao2 != null) {
      return productDao2;
    } else {
      synchronized(this) {
        if(productDao2 == null) {
          productDao2 = new MasterProductDaoImpl(this);
        }
        return productDao2;
      }
    }
  }

  /**
   * Returns the MenuSyncDao stored as PromotionDao. It is constructed under the lock only while
   * the field is still null.
   */
  @Override
  public PromotionDao promotionDao() {
    if (promotionDao != null) {
      return promotionDao;
    } else {
      synchronized(this) {
        if(promotionDao == null) {
          promotionDao = new MenuSyncDao(this);
        }
        return promotionDao;
      }
    }
  }

  /**
   * Returns a MobContentDao_Impl typed as AcceptedPaymentDao. It is created once and shared by all
   * callers of this accessor.
   */
  @Override
  public AcceptedPaymentDao acceptedPaymentDao() {
    if (acceptedPaymentDao != null) {
      return acceptedPaymentDao;
    } else {
      synchronized(this) {
        if(acceptedPaymentDao == null) {
          acceptedPaymentDao = new MobContentDao_Impl(this);
        }
        return acceptedPaymentDao;
      }
    }
  }

  /**
   * Returns the ModifierGroupDao2 typed as ScheduleDao, built lazily with this database.
   */
  @Override
  public ScheduleDao scheduleDao() {
    if (scheduleDao != null) {
      return scheduleDao;
    } else {
      synchronized(this) {
        if(scheduleDao == null) {
          scheduleDao = new ModifierGroupDao2(this);
        }
        return scheduleDao;
      }
    }
  }

  /**
   * Returns the cached ModifierGroupItemDaoImpl for modifier_group_item access, creating it on the
   * first call.
   */
  @Override
  public ModifierGroupItemDao modifierGroupItemDao() {
    if (modifierGroupItemDao != null) {
      return modifierGroupItemDao;
    } else {
      synchronized(this) {
        if(modifierGroupItemDao == null) {
          modifierGroupItemDao = new ModifierGroupItemDaoImpl(this);
        }
        return modifierGroupItemDao;
      }
    }
  }

  /**
   * Returns a ModifierGroupItemOptionJoinDaoImpl typed as AllergenDao, built once under the shared
   * lock.
   */
  @Override
  public AllergenDao allergenDao() {
    if (allergenDao != null) {
      return allergenDao;
    } else {
      synchronized(this) {
        if(allergenDao == null) {
          allergenDao = new ModifierGroupItemOptionJoinDaoImpl(this);
        }
        return allergenDao;
      }
    }
  }

  /**
   * Returns the MenuNutritionDaoImpl as NutritionDao. Later calls skip the lock because the field
   * is already set.
   */
  @Override
  public NutritionDao nutritionDao() {
    if (nutritionDao != null) {
      return nutritionDao;
    } else {
      synchronized(this) {
        if(nutritionDao == null) {
          nutritionDao = new MenuNutritionDaoImpl(this);
        }
        return nutritionDao;
      }
    }
  }

  /**
   * Returns a NutritionValueDaoImpl typed as ComponentDao, cached after construction.
   */
  @Override
  public ComponentDao componentDao() {
    if (componentDao != null) {
      return componentDao;
    } else {
      synchronized(this) {
        if(componentDao == null) {
          componentDao = new NutritionValueDaoImpl(this);
        }
        return componentDao;
      }
    }
  }

  /**
   * Returns the OptionNutritionDaoImpl as TaxRateDao. It is constructed on the first call with
   * this database.
   */
  @Override
  public TaxRateDao taxRateDao() {
    if (taxRateDao != null) {
      return taxRateDao;
    } else {
      synchronized(this) {
        if(taxRateDao == null) {
          taxRateDao = new OptionNutritionDaoImpl(this);
        }
        return taxRateDao;
      }
    }
  }

  /**
   * Returns an OptionItemDao typed as ProductModifierDao, stored once and reused.
   */
  @Override
  public ProductModifierDao productModifierDao() {
    if (productModifierDao != null) {
      return productModifierDao;
    } else {
      synchronized(this) {
        if(productModifierDao == null) {
          productModifierDao = new OptionItemDao(this);
        }
        return productModifierDao;
      }
    }
  }

  /**
   * Returns the OptionItemModifierGroupDaoImpl as ProductTagDao, built lazily under the lock.
   */
  @Override
  public ProductTagDao productTagDao() {
    if (productTagDao != null) {
      return productTagDao;
    } else {
      synchronized(this) {
        if(productTagDao == null) {
          productTagDao = new OptionItemModifierGroupDaoImpl(this);
        }
        return productTagDao;
      }
    }
  }

  /**
   * Returns a ProductNutritionDao typed as DiscountDao. It is cached in the discountDao field.
   */
  @Override
  public DiscountDao discountDao() {
    if (discountDao != null) {
      return discountDao;
    } else {
      synchronized(this) {
        if(discountDao == null) {
          discountDao = new ProductNutritionDao(this);
        }
        return discountDao;
      }
    }
  }

  /**
   * Returns the ProductDaoImpl stored as ComboDao, built on first use.
   */
  @Override
  public ComboDao comboDao() {
    if (comboDao != null) {
      return comboDao;
    } else {
      synchronized(this) {
        if(comboDao == null) {
          comboDao = new ProductDaoImpl(this);
        }
        return comboDao;
      }
    }
  }

  /**
   * Returns an AcceptedPaymentsDao typed as the dao package's OptionDao. It is kept apart from the
   * MobContentDao_Impl behind acceptedPaymentDao().
   */
  @Override
  public com.gallavex.local.dao.OptionDao optionDao() {
    if (optionDao != null) {
      return optionDao;
    } else {
      synchronized(this) {
        if(optionDao == null) {
          optionDao = new AcceptedPaymentsDao(this);
        }
        return optionDao;
      }
    }
  }

  /**
   * Returns the PreferencesDao_Impl as TerminalDao, created once with this database.
   */
  @Override
  public TerminalDao terminalDao() {
    if (terminalDao != null) {
      return terminalDao;
    } else {
      synchronized(this) {
        if(terminalDao == null) {
          terminalDao = new PreferencesDao_Impl(this);
        }
        return terminalDao;
      }
    }
  }

  /**
   * Returns a CountryDaoImpl typed as ContentDao, cached after the first call.
   */
  @Override
  public ContentDao contentDao() {
    if (contentDao != null) {
      return contentDao;
    } else {
      synchronized(this) {
        if(contentDao == null) {
          contentDao = new CountryDaoImpl(this);
        }
        return contentDao;
      }
    }
  }

  /**
   * Returns the dao2 MenuOptionDao typed as IngredientDao. The fully qualified name keeps it apart
   * from the imported dao-package MenuOptionDao.
   */
  @Override
  public IngredientDao ingredientDao() {
    if (ingredientDao != null) {
      return ingredientDao;
    } else {
      synchronized(this) {
        if(ingredientDao == null) {
          ingredientDao = new com.gallavex.local.dao2.MenuOptionDao(this);
        }
        return ingredientDao;
      }
    }
  }

  /**
   * Returns a PriceDaoImpl typed as PriceLevelDao, built under the lock on first use.
   */
  @Override
  public PriceLevelDao priceLevelDao() {
    if (priceLevelDao != null) {
      return priceLevelDao;
    } else {
      synchronized(this) {
        if(priceLevelDao == null) {
          priceLevelDao = new PriceDaoImpl(this);
        }
        return priceLevelDao;
      }
    }
  }

  /**
   * Deletes every row of the 38 app tables in one transaction. Foreign keys are checked only at
   * commit, so the order of the deletes does not matter.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because deleting 38 tables can block.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed. That runs onOpen, so foreign keys
    // are on before the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The try starts before the transaction so that endTransaction runs even if starting the
    // transaction or any DELETE throws.
    try {
      // Begins the transaction through the database class rather than on _db, so Room's own
      // transaction handling, including its change tracking, takes part.
      super.beginTransaction();
      // SQLite switches this setting off again at commit or rollback, so it affects only this
      // transaction. A NO ACTION link such as modifier_group_item_option_join to menu_option would
      // otherwise fail when menu_option is emptied before the join table; by commit both are empty
      // and the check passes.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `setup`");
      _db.execSQL("DELETE FROM `language`");
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `image`");
      _db.execSQL("DELETE FROM `mob_content`");
      _db.execSQL("DELETE FROM `content`");
      _db.execSQL("DELETE FROM `country_language`");
      _db.execSQL("DELETE FROM `content_version`");
      _db.execSQL("DELETE FROM `url`");
      _db.execSQL("DELETE FROM `transaction_preview`");
      _db.execSQL("DELETE FROM `sub_squad`");
      _db.execSQL("DELETE FROM `preferences`");
      _db.execSQL("DELETE FROM `member`");
      _db.execSQL("DELETE FROM `transaction_details`");
      _db.execSQL("DELETE FROM `push_message`");
      _db.execSQL("DELETE FROM `promo_group`");
      _db.execSQL("DELETE FROM `menu_build_type`");
      _db.execSQL("DELETE FROM `menu_category`");
      _db.execSQL("DELETE FROM `default_option`");
      _db.execSQL("DELETE FROM `default_option_nutrition_value_join`");
      _db.execSQL("DELETE FROM `master_product_categories_join`");
      _db.execSQL("DELETE FROM `master_product`");
      _db.execSQL("DELETE FROM `modifier_group`");
      _db.execSQL("DELETE FROM `modifier_group_item`");
      _db.execSQL("DELETE FROM `modifier_group_item_option_join`");
      _db.execSQL("DELETE FROM `menu_nutrition`");
      _db.execSQL("DELETE FROM `nutrition_value`");
      _db.execSQL("DELETE FROM `menu_option`");
      _db.execSQL("DELETE FROM `ProductCategoryJoin`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `product_modifier_group_item_join`");
      _db.execSQL("DELETE FROM `product_nutrition_value_join`");
      _db.execSQL("DELETE FROM `price`");
      _db.execSQL("DELETE FROM `option_item`");
      _db.execSQL("DELETE FROM `option_item_modifier_group_item_join`");
      _db.execSQL("DELETE FROM `menu_sync`");
      _db.execSQL("DELETE FROM `accepted_payments`");
      _db.execSQL("DELETE FROM `option_nutrition`");
      // Reached only if all 38 deletes succeed. If any statement throws, this is skipped and
      // endTransaction rolls back, leaving every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Commits when the transaction was marked successful, which is when the deferred foreign key
      // checks run, and otherwise rolls back.
      super.endTransaction();
    }
  }

  /**
   * Created on the first call and cached in productLookupDao.
   */
  @Override
  public ProductLookupDao productLookupDao() {
    // Same unlocked fast path as the other accessors, relying on the volatile field.
    if (productLookupDao != null) {
      return productLookupDao;
    } else {
      // Uses the same lock on this database as the other DAO accessors.
      synchronized(this) {
        if(productLookupDao == null) {
          // Unlike the other accessors, this constructs the DAO with no reference to this
          // database.
          productLookupDao = new ProductLookupDao();
        }
        return productLookupDao;
      }
    }
  }
}

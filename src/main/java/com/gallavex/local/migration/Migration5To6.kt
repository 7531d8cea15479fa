/*
 * Moves a Room database from schema version 5 to 6 in one ordered pass of SQL statements. It adds
 * nullable columns to country_language and price. It rebuilds content and image by copying rows
 * into a new table, dropping the old one and renaming the copy. It creates the menu, product,
 * option and nutrition tables with their join tables and indexes. Last, it hands seven of those
 * join tables to JoinTableHelper.rebuildJoinTable so their foreign keys get new ON UPDATE and ON
 * DELETE actions. Those calls copy from and drop tables created earlier in the method, so they
 * must stay at the end.
 */
package com.gallavex.local.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room runs migrate when it opens a database stored at version 5 while the declared version is 6.
 * It then checks the resulting tables and indexes against the entity definitions, so the SQL here
 * must produce exactly the schema the entities describe.
 */
object Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ADD COLUMN with no default leaves plasticBag NULL on every existing country_language
        // row. The eatIn column added next behaves the same way.
        database.execSQL(
            "ALTER TABLE country_language " +
                "ADD COLUMN plasticBag INTEGER")
        database.execSQL(
            "ALTER TABLE country_language " +
                "ADD COLUMN eatIn INTEGER")
        // The content table is rebuilt in three steps: fill a new table from the old one, drop the
        // old one, then rename the new one. The last eleven columns, isOptinEnabled through
        // headerTitle, have no source in the copy below, so they start as NULL on every
        // carried-over row.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `content_temp` (" +
                "`mobileContentId` INTEGER, " +
                "`parentContentId` INTEGER, " +
                "`contentVisibility` TEXT, " +
                "`description` TEXT, " +
                "`imageId` INTEGER, " +
                "`listImageId` INTEGER, " +
                "`homeImageId` INTEGER, " +
                "`id` INTEGER, " +
                "`countryId` INTEGER, " +
                "`languageId` INTEGER, " +
                "`name` TEXT, " +
                "`publishFrom` TEXT, " +
                "`publishTo` TEXT, " +
                "`title` TEXT, " +
                "`type` TEXT, " +
                "`buttonDestination` TEXT, " +
                "`buttonVisibility` INTEGER, " +
                "`expandedTermsAndConditionsCopy` TEXT, " +
                "`expandedTermsAndConditionsVisibility` INTEGER, " +
                "`termsAndConditionsLink` TEXT, " +
                "`termsAndConditionsVisibility` INTEGER, " +
                "`externalLink` TEXT, " +
                "`buttonDestinationApp` TEXT, " +
                "`buttonTitle` TEXT, " +
                "`offerId` INTEGER, " +
                "`updatedAt` TEXT, " +
                "`createdAt` TEXT, " +
                "`externalLinkAndroid` TEXT, " +

                "`isOptinEnabled` INTEGER, " +
                "`isTermsAndConditionsEnabled` INTEGER, " +
                "`optinCampaignCode` TEXT, " +
                "`reminderDateLabel` TEXT, " +
                "`optinCampaignButtonLabel` TEXT, " +
                "`optinTncsLabel` TEXT, " +
                "`optinTncsButtonLabel` TEXT, " +
                "`optinSuccessfulMsg` TEXT, " +
                "`optinErrorMsg` TEXT, " +
                "`tncsLegalDescription` TEXT, " +
                "`headerTitle` TEXT, " +

                "PRIMARY KEY(`id`))"
        )
        // All 28 columns are named on both sides, so each value lands in the column of the same
        // name whatever order the old table used. The old content table must have every one of
        // these columns, or the statement fails. Two old rows sharing an id would also fail it,
        // because of the PRIMARY KEY on id.
        database.execSQL(
            "INSERT INTO `content_temp` (" +
                "`mobileContentId`, " +
                "`parentContentId`, " +
                "`contentVisibility`, " +
                "`description`, " +
                "`imageId`, " +
                "`listImageId`, " +
                "`homeImageId`, " +
                "`id`, " +
                "`countryId`, " +
                "`languageId`, " +
                "`name`, " +
                "`publishFrom`, " +
                "`publishTo`, " +
                "`title`, " +
                "`type`, " +
                "`buttonDestination`, " +
                "`buttonVisibility`, " +
                "`expandedTermsAndConditionsCopy`, " +
                "`expandedTermsAndConditionsVisibility`, " +
                "`termsAndConditionsLink`, " +
                "`termsAndConditionsVisibility`, " +
                "`externalLink`, " +
                "`buttonDestinationApp`, " +
                "`buttonTitle`, " +
                "`offerId`, " +
                "`updatedAt`, " +
                "`createdAt`, " +
                "`externalLinkAndroid`) " +
                "SELECT " +
                "`mobileContentId`, " +
                "`parentContentId`, " +
                "`contentVisibility`, " +
                "`description`, " +
                "`imageId`, " +
                "`listImageId`, " +
                "`homeImageId`, " +
                "`id`, " +
                "`countryId`, " +
                "`languageId`, " +
                "`name`, " +
                "`publishFrom`, " +
                "`publishTo`, " +
                "`title`, " +
                "`type`, " +
                "`buttonDestination`, " +
                "`buttonVisibility`, " +
                "`expandedTermsAndConditionsCopy`, " +
                "`expandedTermsAndConditionsVisibility`, " +
                "`termsAndConditionsLink`, " +
                "`termsAndConditionsVisibility`, " +
                "`externalLink`, " +
                "`buttonDestinationApp`, " +
                "`buttonTitle`, " +
                "`offerId`, " +
                "`updatedAt`, " +
                "`createdAt`, " +
                "`externalLinkAndroid` FROM `content`")
        // The old content table must be dropped before the rename, because ALTER TABLE RENAME
        // fails while another table already holds the target name. DROP TABLE also removes any
        // indexes that belonged to the old table.
        database.execSQL("DROP TABLE `content`")
        // After the rename, content has the content_temp schema, including the eleven new columns.
        database.execSQL("ALTER TABLE `content_temp` RENAME TO `content`")

        // image is rebuilt the same way with the same ten columns. Because downloaded is NOT NULL,
        // the copy below succeeds only if no existing image row has NULL in downloaded.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `image_temp` (" +
                "`id` INTEGER, " +
                "`name` TEXT, " +
                "`url` TEXT, " +
                "`ext` TEXT, " +
                "`absolutePath` TEXT, " +
                "`hash` TEXT, " +
                "`ratio` REAL, " +
                "`downloaded` INTEGER NOT NULL, " +
                "`priority` INTEGER, " +
                "`updatedAt` TEXT, " +
                "PRIMARY KEY(`id`))")
        // Copies every image row column by column. Each row keeps its id value.
        database.execSQL(
            "INSERT INTO `image_temp` (" +
                "`id`, " +
                "`name`, " +
                "`url`, " +
                "`ext`, " +
                "`absolutePath`, " +
                "`hash`, " +
                "`ratio`, " +
                "`downloaded`, " +
                "`priority`, " +
                "`updatedAt`) " +
                "SELECT " +
                "`id`, " +
                "`name`, " +
                "`url`, " +
                "`ext`, " +
                "`absolutePath`, " +
                "`hash`, " +
                "`ratio`, " +
                "`downloaded`, " +
                "`priority`, " +
                "`updatedAt` " +
                "FROM `image`")
        // Same drop-then-rename order as for content: the name image must be free before
        // image_temp can take it.
        database.execSQL("DROP TABLE `image`")
        database.execSQL("ALTER TABLE `image_temp` RENAME TO `image`")

        // From here on, tables are created with IF NOT EXISTS, so a table already present is left
        // unchanged. The CREATE INDEX statements carry no such guard and fail if an index of that
        // name already exists. This join references product and nutrition_value before either is
        // created; SQLite resolves foreign key targets only when rows are checked, so the creation
        // order of referencing and referenced tables does not matter. The composite primary key
        // lets each product and nutrition id pair appear only once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `product_nutrition_value_join` (`product_id` TEXT NOT NULL, `nutrition_id` TEXT NOT NULL, PRIMARY KEY(`product_id`, `nutrition_id`), FOREIGN KEY(`product_id`) REFERENCES `product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`nutrition_id`) REFERENCES `nutrition_value`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        database.execSQL("CREATE  INDEX `index_product_nutrition_value_join_product_id` ON `product_nutrition_value_join` (`product_id`)")
        database.execSQL("CREATE  INDEX `index_product_nutrition_value_join_nutrition_id` ON `product_nutrition_value_join` (`nutrition_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `option_item` (`id` TEXT NOT NULL, `modifierGroupItemId` TEXT, `optionId` TEXT, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `master_product` (`id` TEXT NOT NULL, `thumbImageId` INTEGER, `altImageId` INTEGER, `imageId` INTEGER, `displayName` TEXT, `culture` TEXT, `productDescription` TEXT, `customisable` INTEGER, PRIMARY KEY(`id`))")
        // An index on culture lets lookups that filter on that column avoid a full table scan. The
        // same pattern repeats for menu_category, menu_sync, menu_nutrition, menu_option and
        // menu_build_type.
        database.execSQL("CREATE  INDEX `index_master_product_culture` ON `master_product` (`culture`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `menu_category` (`id` TEXT NOT NULL, `sortOrder` INTEGER, `publishDate` TEXT, `displayName` TEXT, `culture` TEXT, `imageId` INTEGER, `parentCategoryId` TEXT, PRIMARY KEY(`id`))")
        database.execSQL("CREATE  INDEX `index_menu_category_culture` ON `menu_category` (`culture`)")
        // culture is the primary key of menu_sync, so each culture has at most one sync row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `menu_sync` (`culture` TEXT NOT NULL, `sync` INTEGER NOT NULL, PRIMARY KEY(`culture`))")
        database.execSQL("CREATE  INDEX `index_menu_sync_culture` ON `menu_sync` (`culture`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `default_option` (`id` TEXT NOT NULL, `optionId` TEXT, `modifierGroupItemId` TEXT, PRIMARY KEY(`id`))")
        // Links master_product to menu_category through the same column names and targets as
        // master_product_categories_join further down. Only the latter is passed to
        // rebuildJoinTable at the end, so this table keeps NO ACTION on both keys.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ProductCategoryJoin` (`master_product_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`master_product_id`, `category_id`), FOREIGN KEY(`master_product_id`) REFERENCES `master_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`category_id`) REFERENCES `menu_category`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        database.execSQL("CREATE  INDEX `index_ProductCategoryJoin_master_product_id` ON `ProductCategoryJoin` (`master_product_id`)")
        database.execSQL("CREATE  INDEX `index_ProductCategoryJoin_category_id` ON `ProductCategoryJoin` (`category_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `modifier_group` (`id` TEXT NOT NULL, `displayName` TEXT, `culture` TEXT, `invisible` INTEGER, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `modifier_group_item` (`id` TEXT NOT NULL, `min` INTEGER, `max` INTEGER, `modifierGroupId` TEXT, PRIMARY KEY(`id`))")
        // Created here with NO ACTION on both keys. The rebuild at the end replaces it with a copy
        // that cascades from option_item.
        database.execSQL("CREATE TABLE IF NOT EXISTS `option_item_modifier_group_item_join` (`option_item_id` TEXT NOT NULL, `modifier_group_item_id` TEXT NOT NULL, PRIMARY KEY(`option_item_id`, `modifier_group_item_id`), FOREIGN KEY(`option_item_id`) REFERENCES `option_item`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`modifier_group_item_id`) REFERENCES `modifier_group_item`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        database.execSQL("CREATE  INDEX `index_option_item_modifier_group_item_join_option_item_id` ON `option_item_modifier_group_item_join` (`option_item_id`)")
        database.execSQL("CREATE  INDEX `index_option_item_modifier_group_item_join_modifier_group_item_id` ON `option_item_modifier_group_item_join` (`modifier_group_item_id`)")
        // Created with NO ACTION on both keys. The rebuild at the end makes deletions of
        // modifier_group_item rows cascade into it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `product_modifier_group_item_join` (`product_id` TEXT NOT NULL, `modifier_group_item_id` TEXT NOT NULL, PRIMARY KEY(`product_id`, `modifier_group_item_id`), FOREIGN KEY(`product_id`) REFERENCES `product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`modifier_group_item_id`) REFERENCES `modifier_group_item`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        database.execSQL("CREATE  INDEX `index_product_modifier_group_item_join_product_id` ON `product_modifier_group_item_join` (`product_id`)")
        database.execSQL("CREATE  INDEX `index_product_modifier_group_item_join_modifier_group_item_id` ON `product_modifier_group_item_join` (`modifier_group_item_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `nutrition_value` (`id` TEXT NOT NULL, `nutritionId` TEXT, `value` REAL, `parentType` TEXT, `parentId` TEXT, PRIMARY KEY(`id`))")
        // price is created here without plu. The ALTER TABLE near the end of the method adds plu
        // as a nullable TEXT column.
        database.execSQL("CREATE TABLE IF NOT EXISTS `price` (`id` TEXT NOT NULL, `storeId` TEXT, `matchId` TEXT, `schema` TEXT, `price` REAL, PRIMARY KEY(`id`))")
        // Of the join tables created in this block, this is the only one given CASCADE up front.
        // When SQLite foreign key enforcement is on, deleting a modifier_group_item or changing
        // its id deletes or updates the matching rows here, while the option_id side keeps NO
        // ACTION. This table is not rebuilt later.
        database.execSQL("CREATE TABLE IF NOT EXISTS `modifier_group_item_option_join` (`modifier_group_item_id` TEXT NOT NULL, `option_id` TEXT NOT NULL, PRIMARY KEY(`modifier_group_item_id`, `option_id`), FOREIGN KEY(`modifier_group_item_id`) REFERENCES `modifier_group_item`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`option_id`) REFERENCES `menu_option`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        database.execSQL("CREATE  INDEX `index_modifier_group_item_option_join_modifier_group_item_id` ON `modifier_group_item_option_join` (`modifier_group_item_id`)")
        database.execSQL("CREATE  INDEX `index_modifier_group_item_option_join_option_id` ON `modifier_group_item_option_join` (`option_id`)")
        // Created with NO ACTION on both sides. The rebuild near the end replaces it with a copy
        // that cascades on both.
        database.execSQL("CREATE TABLE IF NOT EXISTS `default_option_nutrition_value_join` (`default_option_id` TEXT NOT NULL, `nutrition_value_id` TEXT NOT NULL, PRIMARY KEY(`default_option_id`, `nutrition_value_id`), FOREIGN KEY(`default_option_id`) REFERENCES `default_option`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`nutrition_value_id`) REFERENCES `nutrition_value`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        database.execSQL("CREATE  INDEX `index_default_option_nutrition_value_join_default_option_id` ON `default_option_nutrition_value_join` (`default_option_id`)")
        database.execSQL("CREATE  INDEX `index_default_option_nutrition_value_join_nutrition_value_id` ON `default_option_nutrition_value_join` (`nutrition_value_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `menu_nutrition` (`id` TEXT NOT NULL, `culture` TEXT, `name` TEXT, `displayName` TEXT, PRIMARY KEY(`id`))")
        database.execSQL("CREATE  INDEX `index_menu_nutrition_culture` ON `menu_nutrition` (`culture`)")
        // product is created after two join tables already reference it, which the deferred
        // resolution described above allows.
        database.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` TEXT NOT NULL, `masterProductId` TEXT, `buildTypeId` TEXT, PRIMARY KEY(`id`))")
        // References options_build_type and menu_option, which are created in the next statements.
        // The rebuild at the end makes only the options_build_type side cascade.
        database.execSQL("CREATE TABLE IF NOT EXISTS `option_build_type_join` (`option_build_type_id` TEXT NOT NULL, `option_id` TEXT NOT NULL, PRIMARY KEY(`option_build_type_id`, `option_id`), FOREIGN KEY(`option_build_type_id`) REFERENCES `options_build_type`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`option_id`) REFERENCES `menu_option`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        database.execSQL("CREATE  INDEX `index_option_build_type_join_option_build_type_id` ON `option_build_type_join` (`option_build_type_id`)")
        database.execSQL("CREATE  INDEX `index_option_build_type_join_option_id` ON `option_build_type_join` (`option_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `options_build_type` (`id` TEXT NOT NULL, `buildTypeId` TEXT, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `menu_option` (`id` TEXT NOT NULL, `sortOrder` INTEGER, `culture` TEXT, `displayName` TEXT, `imageId` INTEGER, PRIMARY KEY(`id`))")
        database.execSQL("CREATE  INDEX `index_menu_option_culture` ON `menu_option` (`culture`)")
        // Created with NO ACTION on both sides. The rebuild at the end makes both sides cascade.
        database.execSQL("CREATE TABLE IF NOT EXISTS `option_build_type_nutrition_value_join` (`option_build_type_id` TEXT NOT NULL, `nutrition_value_id` TEXT NOT NULL, PRIMARY KEY(`option_build_type_id`, `nutrition_value_id`), FOREIGN KEY(`option_build_type_id`) REFERENCES `options_build_type`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`nutrition_value_id`) REFERENCES `nutrition_value`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        database.execSQL("CREATE  INDEX `index_option_build_type_nutrition_value_join_option_build_type_id` ON `option_build_type_nutrition_value_join` (`option_build_type_id`)")
        database.execSQL("CREATE  INDEX `index_option_build_type_nutrition_value_join_nutrition_value_id` ON `option_build_type_nutrition_value_join` (`nutrition_value_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `menu_build_type` (`id` TEXT NOT NULL, `culture` TEXT, `displayName` TEXT, PRIMARY KEY(`id`))")
        database.execSQL("CREATE  INDEX `index_menu_build_type_culture` ON `menu_build_type` (`culture`)")
        // Created with NO ACTION on both sides. The rebuild at the end makes both sides cascade,
        // unlike ProductCategoryJoin.
        database.execSQL("CREATE TABLE IF NOT EXISTS `master_product_categories_join` (`master_product_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`master_product_id`, `category_id`), FOREIGN KEY(`master_product_id`) REFERENCES `master_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`category_id`) REFERENCES `menu_category`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        database.execSQL("CREATE  INDEX `index_master_product_categories_join_master_product_id` ON `master_product_categories_join` (`master_product_id`)")
        database.execSQL("CREATE  INDEX `index_master_product_categories_join_category_id` ON `master_product_categories_join` (`category_id`)")
        // Must follow the CREATE for price above, because ALTER TABLE needs the table to exist.
        // Any existing price row gets NULL in plu.
        database.execSQL(
            "ALTER TABLE price " +
                "ADD COLUMN plu TEXT")

        // Each rebuild copies a join table created above into a new table with the given foreign
        // key actions, since SQLite has no statement that changes a foreign key in place. All of
        // these calls must therefore run after those CREATE statements. Here both sides cascade:
        // with enforcement on, deleting a default_option or nutrition_value row also deletes its
        // links.
        JoinTableHelper.rebuildJoinTable(
            database,
            tableName = "default_option_nutrition_value_join",
            colA = "default_option_id",
            colB = "nutrition_value_id",
            foreignTableA = "default_option",
            foreignTableB = "nutrition_value",
            foreignKeyOpA = "ON UPDATE CASCADE ON DELETE CASCADE",
            foreignKeyOpB = "ON UPDATE CASCADE ON DELETE CASCADE"
        )

        // Both sides cascade, so removing a master_product or menu_category row also removes its
        // category links in this table.
        JoinTableHelper.rebuildJoinTable(
            database,
            tableName = "master_product_categories_join",
            colA = "master_product_id",
            colB = "category_id",
            foreignTableA = "master_product",
            foreignTableB = "menu_category",
            foreignKeyOpA = "ON UPDATE CASCADE ON DELETE CASCADE",
            foreignKeyOpB = "ON UPDATE CASCADE ON DELETE CASCADE"
        )

        // Only the options_build_type side cascades. With enforcement on, deleting a menu_option
        // that still has rows here fails the NO ACTION check at the end of the statement.
        JoinTableHelper.rebuildJoinTable(
            database,
            tableName = "option_build_type_join",
            colA = "option_build_type_id",
            colB = "option_id",
            foreignTableA = "options_build_type",
            foreignTableB = "menu_option",
            foreignKeyOpA = "ON UPDATE CASCADE ON DELETE CASCADE",
            foreignKeyOpB = "ON UPDATE NO ACTION ON DELETE NO ACTION"
        )

        // Both sides cascade, so removing an options_build_type or nutrition_value row also
        // removes its links.
        JoinTableHelper.rebuildJoinTable(
            database,
            tableName = "option_build_type_nutrition_value_join",
            colA = "option_build_type_id",
            colB = "nutrition_value_id",
            foreignTableA = "options_build_type",
            foreignTableB = "nutrition_value",
            foreignKeyOpA = "ON UPDATE CASCADE ON DELETE CASCADE",
            foreignKeyOpB = "ON UPDATE CASCADE ON DELETE CASCADE"
        )

        // The clauses here are written with ON DELETE before ON UPDATE, an order SQLite accepts.
        // The product side keeps NO ACTION. Deleting a modifier_group_item removes its links, but
        // changing its id while links remain fails the check.
        JoinTableHelper.rebuildJoinTable(
            database,
            tableName = "product_modifier_group_item_join",
            colA = "product_id",
            colB = "modifier_group_item_id",
            foreignTableA = "product",
            foreignTableB = "modifier_group_item",
            foreignKeyOpA = "ON DELETE NO ACTION ON UPDATE NO ACTION",
            foreignKeyOpB = "ON DELETE CASCADE ON UPDATE NO ACTION"
        )

        // colB is nutrition_id, so the recreated index is
        // index_product_nutrition_value_join_nutrition_id, the same name created earlier in this
        // method. The product side keeps NO ACTION, while nutrition_value rows cascade both
        // deletes and id changes into this table.
        JoinTableHelper.rebuildJoinTable(
            database,
            tableName = "product_nutrition_value_join",
            colA = "product_id",
            colB = "nutrition_id",
            foreignTableA = "product",
            foreignTableB = "nutrition_value",
            foreignKeyOpA = "ON DELETE NO ACTION ON UPDATE NO ACTION",
            foreignKeyOpB = "ON DELETE CASCADE ON UPDATE CASCADE"
        )

        // Last statement of the migration. option_item deletes and id changes cascade into this
        // table, while the modifier_group_item side keeps NO ACTION on both.
        JoinTableHelper.rebuildJoinTable(
            database,
            tableName = "option_item_modifier_group_item_join",
            colA = "option_item_id",
            colB = "modifier_group_item_id",
            foreignTableA = "option_item",
            foreignTableB = "modifier_group_item",
            foreignKeyOpA = "ON DELETE CASCADE ON UPDATE CASCADE",
            foreignKeyOpB = "ON DELETE NO ACTION ON UPDATE NO ACTION"
        )
    }
}

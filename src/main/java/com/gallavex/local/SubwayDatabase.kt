/*
 * Defines the local Room database: abstract accessors hand out one DAO per data area, and the
 * companion object holds the schema migrations and a factory. create builds subway.db from the
 * application context and registers one migration per version step from 1 up to 10, so an
 * installed file at any of those versions is upgraded one step at a time. The migrations are
 * declared out of numeric order, which does not matter because Room chains them by their start and
 * end versions.
 */
package com.gallavex.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.gallavex.local.dao.AcceptedPaymentDao
import com.gallavex.local.dao.CampaignDao
import com.gallavex.local.dao.ContentDao
import com.gallavex.local.dao.CountryDao
import com.gallavex.local.dao.DefaultOptionDao
import com.gallavex.local.dao.MemberGroupDao
import com.gallavex.local.dao.MenuItemDao
import com.gallavex.local.dao.MenuOptionDao
import com.gallavex.local.dao.ModifierDao
import com.gallavex.local.dao.OptionDao
import com.gallavex.local.dao.OptionNutritionDao
import com.gallavex.local.dao.ProductDao
import com.gallavex.local.dao.SettingsDao
import com.gallavex.local.dao.TerminalDao
import com.gallavex.local.dao.TransactionDao
import com.gallavex.local.dao.VoucherDao
import com.gallavex.local.dao2.AllergenDao
import com.gallavex.local.dao2.CategoryDao
import com.gallavex.local.dao2.CategoryItemDao
import com.gallavex.local.dao2.ComboDao
import com.gallavex.local.dao2.ComponentDao
import com.gallavex.local.dao2.DiscountDao
import com.gallavex.local.dao2.IngredientDao
import com.gallavex.local.dao2.MenuDao
import com.gallavex.local.dao2.MenuSectionDao
import com.gallavex.local.dao2.ModifierGroupDao
import com.gallavex.local.dao2.ModifierGroupItemDao
import com.gallavex.local.dao2.NutritionDao
import com.gallavex.local.dao2.PriceLevelDao
import com.gallavex.local.dao2.ProductImageDao
import com.gallavex.local.dao.catalog.ProductLookupDao
import com.gallavex.local.dao2.ProductModifierDao
import com.gallavex.local.dao2.ProductTagDao
import com.gallavex.local.dao2.PromotionDao
import com.gallavex.local.dao2.ScheduleDao
import com.gallavex.local.dao2.TaxRateDao
import com.gallavex.local.migration.Migration5To6

abstract class SubwayDatabase : RoomDatabase() {

    abstract fun categoryDao(): CategoryDao
    abstract fun productDao(): ProductDao
    /**
     * Fully qualified because the name ProductDao is already taken by the import from the dao
     * package; this accessor returns the dao2 variant.
     */
    abstract fun productDao2(): com.gallavex.local.dao2.ProductDao
    abstract fun contentDao(): ContentDao
    abstract fun optionDao(): OptionDao
    abstract fun countryDao(): CountryDao
    abstract fun memberGroupDao(): MemberGroupDao
    abstract fun transactionDao(): TransactionDao
    abstract fun settingsDao(): SettingsDao
    abstract fun modifierDao(): ModifierDao
    abstract fun menuItemDao(): MenuItemDao
    abstract fun voucherDao(): VoucherDao
    abstract fun discountDao(): DiscountDao
    abstract fun productImageDao(): ProductImageDao
    abstract fun comboDao(): ComboDao
    abstract fun priceLevelDao(): PriceLevelDao
    abstract fun terminalDao(): TerminalDao
    abstract fun taxRateDao(): TaxRateDao
    abstract fun productTagDao(): ProductTagDao
    abstract fun productModifierDao(): ProductModifierDao
    abstract fun ingredientDao(): IngredientDao
    abstract fun componentDao(): ComponentDao
    abstract fun nutritionDao(): NutritionDao
    abstract fun allergenDao(): AllergenDao
    abstract fun modifierGroupItemDao(): ModifierGroupItemDao
    abstract fun scheduleDao(): ScheduleDao
    abstract fun acceptedPaymentDao(): AcceptedPaymentDao
    abstract fun promotionDao(): PromotionDao
    abstract fun optionNutritionDao(): OptionNutritionDao
    abstract fun productLookupDao(): ProductLookupDao
    abstract fun menuDao(): MenuDao
    abstract fun defaultOptionDao(): DefaultOptionDao
    abstract fun menuOptionDao(): MenuOptionDao
    abstract fun menuSectionDao(): MenuSectionDao
    abstract fun categoryItemDao(): CategoryItemDao
    abstract fun campaignDao(): CampaignDao
    abstract fun modifierGroupDao(): ModifierGroupDao

    companion object {
        /**
         * Rebuilds country by copy and rename. country_temp is created with the new layout, which
         * adds mobileCode and declares id as the primary key. The existing rows are copied into
         * it, the old table is dropped, and the copy takes the old table's name. accepted_payments
         * and the sort_order column are added earlier in the same step.
         */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // terminalId is the primary key, so there is one row per terminal.
                database.execSQL("CREATE TABLE IF NOT EXISTS `accepted_payments` (`terminalId` INTEGER NOT NULL, `paymentMethods` TEXT NOT NULL, `modified_at` INTEGER NOT NULL, PRIMARY KEY(`terminalId`))")
                // The new column has no default, so rows already in the join table get NULL.
                database.execSQL("ALTER TABLE master_product_categories_join ADD COLUMN sort_order INTEGER")
                database.execSQL("CREATE TABLE IF NOT EXISTS `country_temp` (`abbr` TEXT, `id` INTEGER, `name` TEXT, `countryId` INTEGER, `environment` TEXT, `plasticVisibility` INTEGER, `forRegistration` INTEGER, `mobileCode` TEXT, PRIMARY KEY(`id`))")
                // mobileCode is left out of the column list, so each copied country starts with a
                // NULL mobileCode. The selected columns must already exist. The 2-3 and 3-4 steps
                // add plasticVisibility and forRegistration.
                database.execSQL("INSERT INTO `country_temp` (`abbr`, `id`, `name`, `countryId`, `environment`, `plasticVisibility`, `forRegistration`) SELECT `abbr`, `id`, `name`, `countryId`, `environment`, `plasticVisibility`, `forRegistration` FROM `country`")
                // The drop must come after the copy. The rename must come after the drop, since
                // the name country has to be free.
                database.execSQL("DROP TABLE `country`")
                database.execSQL("ALTER TABLE `country_temp` RENAME TO `country`")
            }
        }
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite treats the COLUMN keyword as optional, so ADD alone adds a column. All
                // four columns are nullable, so existing members get NULL group data.
                database.execSQL("ALTER TABLE member ADD groupEndDate TEXT")
                database.execSQL("ALTER TABLE member ADD groupId INTEGER")
                database.execSQL("ALTER TABLE member ADD groupName TEXT")
                database.execSQL("ALTER TABLE member ADD groupStartDate TEXT")
            }
        }
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE country ADD COLUMN plasticVisibility INTEGER")
            }
        }
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE country ADD COLUMN forRegistration INTEGER")
            }
        }
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE content ADD COLUMN orderIndex INTEGER")
            }
        }
        /**
         * Removes the three build-type tables and creates option_nutrition. Its composite key
         * gives one row per optionId and buildType pair, holding minimum and maximum energy in
         * kilocalories and kilojoules.
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE options_build_type")
                database.execSQL("DROP TABLE option_build_type_join")
                database.execSQL("DROP TABLE option_build_type_nutrition_value_join")
                database.execSQL("CREATE TABLE IF NOT EXISTS `option_nutrition` (`optionId` TEXT NOT NULL, `buildType` INTEGER NOT NULL, `minKilocalories` REAL NOT NULL, `maxKilocalories` REAL NOT NULL, `minKilojoules` REAL NOT NULL, `maxKilojoules` REAL NOT NULL, PRIMARY KEY(`optionId`, `buildType`))")
            }
        }
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE default_option ADD COLUMN isDefaultChangeable INTEGER")
            }
        }
        /**
         * Adds three nullable flags to menu_option, and existing rows get NULL in each.
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE menu_option ADD COLUMN packagedItem INTEGER")
                database.execSQL("ALTER TABLE menu_option ADD COLUMN addToBasePrice INTEGER")
                database.execSQL("ALTER TABLE menu_option ADD COLUMN addDistinctItem INTEGER")
            }
        }

        /**
         * Uses the application context so the database does not keep a reference to a
         * shorter-lived caller context. Each call builds a new database object, so callers need to
         * keep and share one instance.
         */
        fun create(appContext: Context): SubwayDatabase =
            Room.databaseBuilder(appContext.getApplicationContext(), SubwayDatabase::class.java, "subway.db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, Migration5To6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10)
                .build()
    }
}

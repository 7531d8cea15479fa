package com.gallavex.local.di

import com.gallavex.local.SubwayDatabase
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
import com.gallavex.local.dao.menu.MenuProductDao
import com.gallavex.local.dao2.MenuSectionDao
import com.gallavex.local.dao2.ModifierGroupDao
import com.gallavex.local.dao2.ModifierGroupItemDao
import com.gallavex.local.dao2.NutritionDao
import com.gallavex.local.dao2.PriceLevelDao
import com.gallavex.local.dao2.ProductImageDao
import com.gallavex.local.dao2.ProductModifierDao
import com.gallavex.local.dao2.ProductTagDao
import com.gallavex.local.dao2.PromotionDao
import com.gallavex.local.dao2.ScheduleDao
import com.gallavex.local.dao2.TaxRateDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

/**
 * Definitions in this module are lazy, so the database is opened when the first DAO is requested,
 * not when the module loads. androidContext() fails at that point unless the app context was
 * supplied when Koin was started.
 */
val databaseModule = module {
    // Database, registered under the name the DAO definitions resolve it by
    single("DATABASE") { SubwayDatabase.create(androidContext()) }

    // DAOs
    single<ModifierDao> { get<SubwayDatabase>("DATABASE").modifierDao() }
    // Each DAO is bound by its interface type, so registering a second definition of the same type
    // here would clash. Because every binding is a single, every DAO shares the one database
    // instance.
    single<ProductDao> { get<SubwayDatabase>("DATABASE").productDao() }
    single<DefaultOptionDao> { get<SubwayDatabase>("DATABASE").defaultOptionDao() }
    single<ContentDao> { get<SubwayDatabase>("DATABASE").contentDao() }
    // The "DATABASE" qualifier must match the registration name exactly. A mismatch is only
    // reported when a DAO is first resolved, not at startup.
    single<MenuOptionDao> { get<SubwayDatabase>("DATABASE").menuOptionDao() }
    single<AcceptedPaymentDao> { get<SubwayDatabase>("DATABASE").acceptedPaymentDao() }
    single<CampaignDao> { get<SubwayDatabase>("DATABASE").campaignDao() }
    single<CountryDao> { get<SubwayDatabase>("DATABASE").countryDao() }
    single<SettingsDao> { get<SubwayDatabase>("DATABASE").settingsDao() }
    single<MemberGroupDao> { get<SubwayDatabase>("DATABASE").memberGroupDao() }
    single<TransactionDao> { get<SubwayDatabase>("DATABASE").transactionDao() }
    single<TerminalDao> { get<SubwayDatabase>("DATABASE").terminalDao() }
    single<OptionNutritionDao> { get<SubwayDatabase>("DATABASE").optionNutritionDao() }
    single<MenuItemDao> { get<SubwayDatabase>("DATABASE").menuItemDao() }
    single<VoucherDao> { get<SubwayDatabase>("DATABASE").voucherDao() }
    single<ModifierGroupDao> { get<SubwayDatabase>("DATABASE").modifierGroupDao() }
    single<CategoryDao> { get<SubwayDatabase>("DATABASE").categoryDao() }
    single<CategoryItemDao> { get<SubwayDatabase>("DATABASE").categoryItemDao() }
    single<MenuDao> { get<SubwayDatabase>("DATABASE").menuDao() }
    single<MenuSectionDao> { get<SubwayDatabase>("DATABASE").menuSectionDao() }
    single<ScheduleDao> { get<SubwayDatabase>("DATABASE").scheduleDao() }
    single<ModifierGroupItemDao> { get<SubwayDatabase>("DATABASE").modifierGroupItemDao() }

    // This group fetches DAOs from the same database as above, so queries across both groups see
    // the same data. Adding a DAO here also requires a matching accessor on SubwayDatabase.
    single<AllergenDao> { get<SubwayDatabase>("DATABASE").allergenDao() }
    single<ComponentDao> { get<SubwayDatabase>("DATABASE").componentDao() }
    single<NutritionDao> { get<SubwayDatabase>("DATABASE").nutritionDao() }
    single<ComboDao> { get<SubwayDatabase>("DATABASE").comboDao() }
    single<ProductImageDao> { get<SubwayDatabase>("DATABASE").productImageDao() }
    single<DiscountDao> { get<SubwayDatabase>("DATABASE").discountDao() }
    single<MenuProductDao> { get<SubwayDatabase>("DATABASE").menuProductDao() }
    single<IngredientDao> { get<SubwayDatabase>("DATABASE").ingredientDao() }
    single<TaxRateDao> { get<SubwayDatabase>("DATABASE").taxRateDao() }
    single<PriceLevelDao> { get<SubwayDatabase>("DATABASE").priceLevelDao() }
    single<ProductModifierDao> { get<SubwayDatabase>("DATABASE").productModifierDao() }
    single<ProductTagDao> { get<SubwayDatabase>("DATABASE").productTagDao() }
    single<PromotionDao> { get<SubwayDatabase>("DATABASE").promotionDao() }
    single<OptionDao> { get<SubwayDatabase>("DATABASE").optionDao() }
}

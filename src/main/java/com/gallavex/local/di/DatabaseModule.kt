/*
 * Registers one shared SubwayDatabase and each of its DAOs as Koin singletons, so consumers inject
 * a DAO by its interface type without handling the database. The module must be loaded into a Koin
 * application that has androidContext set, because the database factory reads it. Each DAO
 * definition resolves the database from the same container and calls its accessor. Koin singles
 * are created lazily, so the database is built on the first request for it or any DAO, and each
 * accessor runs at most once per container.
 */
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
import org.koin.dsl.module

object DatabaseModule {
/**
 * Built once, when the object is first accessed; the block only describes how to build instances,
 * so nothing here opens the database until a consumer resolves something.
 */
val module = module {
    // Database, registered by its type, which the DAO definitions resolve it by
    single { SubwayDatabase.create(androidContext()) }

    // DAOs
    single<ModifierDao> { get<SubwayDatabase>().modifierDao() }
    // Definitions are looked up by type when resolved, so their order in this block has no effect.
    single<ProductDao> { get<SubwayDatabase>().productDao() }
    single<DefaultOptionDao> { get<SubwayDatabase>().defaultOptionDao() }
    single<ContentDao> { get<SubwayDatabase>().contentDao() }
    // A DAO whose database accessor fails is only reported when it is first resolved, not at
    // startup.
    single<MenuOptionDao> { get<SubwayDatabase>().menuOptionDao() }
    // The explicit type argument is the key Koin stores, so a consumer must ask for this exact
    // type rather than a generated implementation class.
    single<AcceptedPaymentDao> { get<SubwayDatabase>().acceptedPaymentDao() }
    single<CampaignDao> { get<SubwayDatabase>().campaignDao() }
    single<CountryDao> { get<SubwayDatabase>().countryDao() }
    single<SettingsDao> { get<SubwayDatabase>().settingsDao() }
    single<MemberGroupDao> { get<SubwayDatabase>().memberGroupDao() }
    single<TransactionDao> { get<SubwayDatabase>().transactionDao() }
    single<TerminalDao> { get<SubwayDatabase>().terminalDao() }
    single<OptionNutritionDao> { get<SubwayDatabase>().optionNutritionDao() }
    single<MenuItemDao> { get<SubwayDatabase>().menuItemDao() }
    single<VoucherDao> { get<SubwayDatabase>().voucherDao() }
    single<ModifierGroupDao> { get<SubwayDatabase>().modifierGroupDao() }
    single<CategoryDao> { get<SubwayDatabase>().categoryDao() }
    single<CategoryItemDao> { get<SubwayDatabase>().categoryItemDao() }
    single<MenuDao> { get<SubwayDatabase>().menuDao() }
    single<MenuSectionDao> { get<SubwayDatabase>().menuSectionDao() }
    single<ScheduleDao> { get<SubwayDatabase>().scheduleDao() }
    single<ModifierGroupItemDao> { get<SubwayDatabase>().modifierGroupItemDao() }

    // Adding a DAO needs both an accessor on SubwayDatabase and a definition here; without the
    // definition, injecting that DAO fails when it is resolved.
    single<AllergenDao> { get<SubwayDatabase>().allergenDao() }
    single<ComponentDao> { get<SubwayDatabase>().componentDao() }
    single<NutritionDao> { get<SubwayDatabase>().nutritionDao() }
    single<ComboDao> { get<SubwayDatabase>().comboDao() }
    single<ProductImageDao> { get<SubwayDatabase>().productImageDao() }
    single<DiscountDao> { get<SubwayDatabase>().discountDao() }
    single<IngredientDao> { get<SubwayDatabase>().ingredientDao() }
    single<TaxRateDao> { get<SubwayDatabase>().taxRateDao() }
    single<PriceLevelDao> { get<SubwayDatabase>().priceLevelDao() }
    single<ProductModifierDao> { get<SubwayDatabase>().productModifierDao() }
    single<ProductTagDao> { get<SubwayDatabase>().productTagDao() }
    single<PromotionDao> { get<SubwayDatabase>().promotionDao() }
    // All DAOs resolved from one container share one database instance, so replacing the database
    // definition changes what every DAO here reads and writes.
    single<OptionDao> { get<SubwayDatabase>().optionDao() }
}
}

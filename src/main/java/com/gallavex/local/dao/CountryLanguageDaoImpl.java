/*
 * Stores country–language settings in the `country_language` table and reads them back as
 * OfferBundle objects joined with their `country` and `language` rows. getAllCampaigns makes one
 * pass over the table to collect distinct countryId and languageId keys, each mapped to an empty
 * list. loadCountries and loadLanguages fill those lists in place with IN queries. The cursor is
 * then rewound and a second pass builds one OfferBundle per row from the settings columns and the
 * filled lists. The whole read runs inside one transaction, so the relation queries see the same
 * data as the main cursor.
 */
package com.gallavex.local.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.catalog.CatalogItem;
import app.catalog.CountryName;
import app.catalog.OfferBundle;
import app.catalog.ServiceSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CountryLanguageDaoImpl extends CampaignDao {
    private final RoomDatabase database;
    /**
     * Binds ServiceSettings into INSERT OR REPLACE, so a row that conflicts on a unique key
     * replaces the stored row.
     */
    private final EntityInsertionAdapter<ServiceSettings> insertAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public CountryLanguageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ServiceSettings>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `country_language`(`id`,`countryId`,`languageId`,`environment`,`eatIn`,`plasticBag`) VALUES (?,?,?,?,?,?)";
            }

            // Placeholders 1 to 6 receive id, countryId, languageId, environment, eatIn and
            // plasticBag, matching the column list in createQuery. Null values are bound as SQL
            // NULL.
            @Override
            public void bind(SupportSQLiteStatement statement, ServiceSettings serviceSettings) {
                Integer plasticBagValue = null;
                if (serviceSettings.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, serviceSettings.getId().intValue());
                }
                if (serviceSettings.getCountryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, serviceSettings.getCountryId().intValue());
                }
                if (serviceSettings.getLanguageId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, serviceSettings.getLanguageId().intValue());
                }
                if (serviceSettings.getEnvironment() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, serviceSettings.getEnvironment());
                }
                // eatIn and plasticBag are stored as 1 for true, 0 for false and NULL for null.
                // For example, eatIn false binds 0 at placeholder 5.
                Integer eatInValue = serviceSettings.getEatIn() == null ? null : Integer.valueOf(serviceSettings.getEatIn().booleanValue() ? 1 : 0);
                if (eatInValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, eatInValue.intValue());
                }
                if (serviceSettings.getPlasticBag() != null) {
                    plasticBagValue = Integer.valueOf(serviceSettings.getPlasticBag().booleanValue() ? 1 : 0);
                }
                if (plasticBagValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, plasticBagValue.intValue());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM country_language";
            }
        };
    }

    /**
     * Fills each list in countriesById with the `country` rows whose id equals that list's key.
     * The map's keys are the input and its lists are the output, mutated in place, so the caller
     * must create every list before calling and then read results from the same map.
     */
    private void loadCountries(LongSparseArray<ArrayList<CatalogItem>> countriesById) {
        ArrayList<CatalogItem> countries;
        if (countriesById.isEmpty()) {
            return;
        }
        // Load the keys in batches of at most 999.
        if (countriesById.size() > 999) {
            LongSparseArray<ArrayList<CatalogItem>> batch = new LongSparseArray<>(999);
            int size = countriesById.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(countriesById.keyAt(index), countriesById.valueAt(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    loadCountries(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            // Flushes the last partial batch. When the size is an exact multiple of 999 there is
            // no remainder and nothing more runs.
            if (batchCount > 0) {
                loadCountries(batch);
                return;
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `abbr`,`id`,`name`,`countryId`,`environment`,`plasticVisibility`,`forRegistration`,`mobileCode` FROM `country` WHERE `id` IN (");
        int keyCount = countriesById.size();
        // Appends one "?" per key separated by commas, so 3 keys give "IN (?,?,?)". The bound
        // argument count equals the key count.
        StringUtil.appendPlaceholders(builder, keyCount);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
        int argIndex = 1;
        for (int i = 0; i < countriesById.size(); i++) {
            // Arguments are 1-based and follow the map's key order, which is also the placeholder
            // order.
            query.bindLong(argIndex, countriesById.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // getColumnIndex returns -1 instead of throwing. In that case no row can be matched to
            // a key, so every list is left as it was.
            int indexOfKey = CursorUtil.getColumnIndex(cursor, "id");
            if (indexOfKey == -1) {
                return;
            }
            int indexOfAbbr = CursorUtil.getColumnIndexOrThrow(cursor, "abbr");
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            int indexOfEnvironment = CursorUtil.getColumnIndexOrThrow(cursor, "environment");
            int indexOfPlasticVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "plasticVisibility");
            int indexOfForRegistration = CursorUtil.getColumnIndexOrThrow(cursor, "forRegistration");
            int indexOfMobileCode = CursorUtil.getColumnIndexOrThrow(cursor, "mobileCode");
            while (cursor.moveToNext()) {
                // Skips rows whose id is NULL or was not requested. If several rows share an id,
                // all of them are appended to that key's list.
                if (!cursor.isNull(indexOfKey) && (countries = countriesById.get(cursor.getLong(indexOfKey))) != null) {
                    String abbr = cursor.getString(indexOfAbbr);
                    Integer id = cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId));
                    String name = cursor.getString(indexOfName);
                    Integer countryId = cursor.isNull(indexOfCountryId) ? null : Integer.valueOf(cursor.getInt(indexOfCountryId));
                    String environment = cursor.getString(indexOfEnvironment);
                    Integer plasticVisibilityValue = cursor.isNull(indexOfPlasticVisibility) ? null : Integer.valueOf(cursor.getInt(indexOfPlasticVisibility));
                    // A NULL column yields null and any nonzero value yields true, for
                    // plasticVisibility and for forRegistration below.
                    Boolean plasticVisibility = plasticVisibilityValue == null ? null : Boolean.valueOf(plasticVisibilityValue.intValue() != 0);
                    Integer forRegistrationValue = cursor.isNull(indexOfForRegistration) ? null : Integer.valueOf(cursor.getInt(indexOfForRegistration));
                    countries.add(new CatalogItem(abbr, id, name, countryId, environment, plasticVisibility, forRegistrationValue == null ? null : Boolean.valueOf(forRegistrationValue.intValue() != 0), cursor.getString(indexOfMobileCode)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same batching and in-place filling as loadCountries, but reads only abbr, id and name from
     * `language` into CountryName objects.
     */
    private void loadLanguages(LongSparseArray<ArrayList<CountryName>> languagesById) {
        ArrayList<CountryName> languages;
        if (languagesById.isEmpty()) {
            return;
        }
        // Load the keys in batches of at most 999.
        if (languagesById.size() > 999) {
            LongSparseArray<ArrayList<CountryName>> batch = new LongSparseArray<>(999);
            int size = languagesById.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(languagesById.keyAt(index), languagesById.valueAt(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    loadLanguages(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                loadLanguages(batch);
                return;
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `abbr`,`id`,`name` FROM `language` WHERE `id` IN (");
        int keyCount = languagesById.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
        int argIndex = 1;
        for (int i = 0; i < languagesById.size(); i++) {
            query.bindLong(argIndex, languagesById.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int indexOfKey = CursorUtil.getColumnIndex(cursor, "id");
            if (indexOfKey == -1) {
                return;
            }
            int indexOfAbbr = CursorUtil.getColumnIndexOrThrow(cursor, "abbr");
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            while (cursor.moveToNext()) {
                // A row is added only when its id is non-NULL and matches a requested key. Its
                // three columns become the CountryName arguments in select order.
                if (!cursor.isNull(indexOfKey) && (languages = languagesById.get(cursor.getLong(indexOfKey))) != null) {
                    languages.add(new CountryName(cursor.getString(indexOfAbbr), cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId)), cursor.getString(indexOfName)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public Object insertAll(final List<? extends ServiceSettings> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                CountryLanguageDaoImpl.this.database.beginTransaction();
                try {
                    CountryLanguageDaoImpl.this.insertAdapter.insert(list);
                    CountryLanguageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CountryLanguageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllCampaigns(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The shared delete statement is released in finally after endTransaction, so it
                // is returned even when the delete throws.
                SupportSQLiteStatement statement = CountryLanguageDaoImpl.this.deleteAllStatement.acquire();
                CountryLanguageDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    CountryLanguageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CountryLanguageDaoImpl.this.database.endTransaction();
                    CountryLanguageDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllCampaigns(Continuation<? super List<OfferBundle>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM country_language", 0);
        // Passing true runs the work in Room's transaction context. The explicit transaction below
        // spans the main query and both relation loads, so all three read one consistent state.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<OfferBundle>>() {
            @Override // java.util.concurrent.Callable
            public List<OfferBundle> call() {
                ArrayList<CatalogItem> countries;
                ArrayList<CountryName> languages;
                CountryLanguageDaoImpl.this.database.beginTransaction();
                try {
                    // The same cursor is walked twice, once to collect keys and once to build
                    // results. The relation queries run in between on separate cursors.
                    Cursor cursor = DBUtil.query(CountryLanguageDaoImpl.this.database, query, true);
                    try {
                        int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
                        int indexOfLanguageId = CursorUtil.getColumnIndexOrThrow(cursor, "languageId");
                        int indexOfEnvironment = CursorUtil.getColumnIndexOrThrow(cursor, "environment");
                        int indexOfEatIn = CursorUtil.getColumnIndexOrThrow(cursor, "eatIn");
                        int indexOfPlasticBag = CursorUtil.getColumnIndexOrThrow(cursor, "plasticBag");
                        LongSparseArray<ArrayList<CatalogItem>> countriesById = new LongSparseArray<>();
                        LongSparseArray<ArrayList<CountryName>> languagesById = new LongSparseArray<>();
                        // First pass: records one empty list per distinct non-NULL key. Rows with
                        // countryId 5, 5 and 8 leave keys 5 and 8, each with a single list.
                        while (cursor.moveToNext()) {
                            if (!cursor.isNull(indexOfCountryId)) {
                                long countryKey = cursor.getLong(indexOfCountryId);
                                if (countriesById.get(countryKey) == null) {
                                    countriesById.put(countryKey, new ArrayList<>());
                                }
                            }
                            if (!cursor.isNull(indexOfLanguageId)) {
                                long languageKey = cursor.getLong(indexOfLanguageId);
                                if (languagesById.get(languageKey) == null) {
                                    languagesById.put(languageKey, new ArrayList<>());
                                }
                            }
                        }
                        // Rewinds to before the first row so the second loop starts again at row
                        // 0. Without this, moveToNext would return false at once and the result
                        // would be empty.
                        cursor.moveToPosition(-1);
                        // The lists must exist before these calls, since the loaders only fill
                        // lists that are already in the maps.
                        CountryLanguageDaoImpl.this.loadCountries(countriesById);
                        CountryLanguageDaoImpl.this.loadLanguages(languagesById);
                        List<OfferBundle> list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            ServiceSettings serviceSettings;
                            // A row whose six columns are all NULL yields null settings, but its
                            // bundle is still added with empty item and offer lists.
                            if (cursor.isNull(indexOfId) && cursor.isNull(indexOfCountryId) && cursor.isNull(indexOfLanguageId)
                                    && cursor.isNull(indexOfEnvironment) && cursor.isNull(indexOfEatIn) && cursor.isNull(indexOfPlasticBag)) {
                                serviceSettings = null;
                            } else {
                                Integer id = cursor.isNull(indexOfId) ? null : Integer.valueOf(cursor.getInt(indexOfId));
                                Integer countryId = cursor.isNull(indexOfCountryId) ? null : Integer.valueOf(cursor.getInt(indexOfCountryId));
                                Integer languageId = cursor.isNull(indexOfLanguageId) ? null : Integer.valueOf(cursor.getInt(indexOfLanguageId));
                                String environment = cursor.getString(indexOfEnvironment);
                                Integer eatInValue = cursor.isNull(indexOfEatIn) ? null : Integer.valueOf(cursor.getInt(indexOfEatIn));
                                Boolean eatIn = eatInValue == null ? null : Boolean.valueOf(eatInValue.intValue() != 0);
                                Integer plasticBagValue = cursor.isNull(indexOfPlasticBag) ? null : Integer.valueOf(cursor.getInt(indexOfPlasticBag));
                                Boolean plasticBag;
                                if (plasticBagValue == null) {
                                    plasticBag = null;
                                } else {
                                    plasticBag = Boolean.valueOf(plasticBagValue.intValue() != 0);
                                }
                                serviceSettings = new ServiceSettings(id, countryId, languageId, environment, eatIn, plasticBag);
                            }
                            // Rows with the same countryId receive the same list object, so a
                            // change to one bundle's items shows in the others. A NULL or
                            // unmatched key gets a fresh empty list, so items are never null.
                            if (cursor.isNull(indexOfCountryId)) {
                                countries = null;
                            } else {
                                countries = countriesById.get(cursor.getLong(indexOfCountryId));
                            }
                            if (countries == null) {
                                countries = new ArrayList<>();
                            }
                            // Same rule for languages: a shared list per languageId, or a fresh
                            // empty list when the key is NULL or unknown.
                            if (cursor.isNull(indexOfLanguageId)) {
                                languages = null;
                            } else {
                                languages = languagesById.get(cursor.getLong(indexOfLanguageId));
                            }
                            if (languages == null) {
                                languages = new ArrayList<>();
                            }
                            OfferBundle offerBundle = new OfferBundle();
                            offerBundle.setSettings(serviceSettings);
                            offerBundle.setItems(countries);
                            offerBundle.setOffers(languages);
                            list.add(offerBundle);
                        }
                        // Marked successful only after every row is built. The outer finally then
                        // ends the transaction after the cursor is closed and the query released.
                        CountryLanguageDaoImpl.this.database.setTransactionSuccessful();
                        return list;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    CountryLanguageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    public Object insert(ServiceSettings item, Continuation continuation) {
        throw new AbstractMethodError();
    }
}

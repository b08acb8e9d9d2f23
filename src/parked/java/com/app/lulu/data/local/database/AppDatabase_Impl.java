/*
 * Supplies the concrete database for AppDatabase over five tables: DeliveryCitiesApiResponse,
 * SearchEntryModel, CategoriesModelResponse, cart_products and NotificationModel. e() wires a
 * callback whose a() creates those tables and whose b() checks an existing database against the
 * same column layout, then builds s2.b_2 from the configuration's context. d() passes the same
 * five table names on, while h(), g() and f() report the DAO classes and empty sets or lists. The
 * four DAO getters each create their implementation lazily, once per database, using
 * double-checked locking on this.
 */
package com.app.lulu.data.local.database;

import android.content.Context;

import androidx.room.c_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m2.g_2;

import dao.AccountDao;
import dao.AccountDao_Impl;
import dao.CartDao;
import dao.CartDao_Impl;
import dao.CartProductsDao;
import dao.CartProductsDao_Impl;
import dao.NotificationDao;
import dao.NotificationDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAOs stay null until their getter first runs; volatile lets a thread that sees a
     * non-null value on the unlocked fast path also see the finished object. Note the pairing:
     * _searchEntryDao holds an AccountDao_Impl, _categoriesDao a CartDao_Impl and _cartDao a
     * CartProductsDao_Impl.
     */
    public volatile AccountDao_Impl _searchEntryDao;
    public volatile NotificationDao_Impl _notificationDao;
    public volatile CartDao_Impl _categoriesDao;
    public volatile CartProductsDao_Impl _cartDao;

    /**
     * Steps run in order: first the callback holding schema creation and validation, then the
     * context check, then s2.b_2 built from the context, configuration.c, the callback and false.
     */
    @Override
    public final r2.b_2 e(androidx.room.b_2 configuration) {
        final c_2 _openCallback = new c_2(configuration, new c_2.a_2() {
            // Creates all tables and records the schema identity hash.
            @Override
            public final void a(s2.a_2 _db) {
                // IF NOT EXISTS lets this run against a file that already has some of these tables
                // without failing; each column list here must agree with the descriptors in b(),
                // or validation reports a mismatch.
                _db.t("CREATE TABLE IF NOT EXISTS `DeliveryCitiesApiResponse` (`luluCities` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.t("CREATE TABLE IF NOT EXISTS `SearchEntryModel` (`name` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                _db.t("CREATE TABLE IF NOT EXISTS `CategoriesModelResponse` (`categoriesModel` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.t("CREATE TABLE IF NOT EXISTS `cart_products` (`id` TEXT NOT NULL, `countInCart` INTEGER NOT NULL, `syncedCount` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.t("CREATE TABLE IF NOT EXISTS `NotificationModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `redirectURL` TEXT NOT NULL, `image` TEXT NOT NULL, `date` TEXT NOT NULL)");
                // INSERT OR REPLACE keyed on a constant id keeps room_master_table at a single row
                // holding the hash, so running this again overwrites that row instead of adding
                // one.
                _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1813e56316b8a8545bd09e20695fa1cf')");
            }

            // Checks that each existing table matches the expected schema.
            @Override
            public final c_2.b_2 b(s2.a_2 _db) {
                // Each descriptor's boolean mirrors NOT NULL and its integer is the primary-key
                // position, matching a(): luluCities is nullable TEXT, so false and 0, while id is
                // the NOT NULL primary key, so true and 1.
                final HashMap<String, o2.c_2.a_2> _columnsDeliveryCitiesApiResponse = new HashMap<String, o2.c_2.a_2>(2);
                _columnsDeliveryCitiesApiResponse.put("luluCities", new o2.c_2.a_2("luluCities", "TEXT", false, 0, null, 1));
                _columnsDeliveryCitiesApiResponse.put("id", new o2.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysDeliveryCitiesApiResponse = new HashSet<>(0);
                final HashSet _indicesDeliveryCitiesApiResponse = new HashSet<>(0);
                final o2.c_2 _infoDeliveryCitiesApiResponse = new o2.c_2("DeliveryCitiesApiResponse", _columnsDeliveryCitiesApiResponse, _foreignKeysDeliveryCitiesApiResponse, _indicesDeliveryCitiesApiResponse);
                // o2.c_2.a reads the table's current layout from _db, and the comparison goes
                // through o2.c_2.equals, with the empty foreign-key and index sets taking part.
                final o2.c_2 _existingDeliveryCitiesApiResponse = o2.c_2.a(_db, "DeliveryCitiesApiResponse");
                // Returning at the first mismatch leaves later tables unchecked; the false result
                // carries a message naming the table, its model class, and the Expected and Found
                // dumps.
                if (!_infoDeliveryCitiesApiResponse.equals(_existingDeliveryCitiesApiResponse)) {
                    return new c_2.b_2("DeliveryCitiesApiResponse(com.app.lulu.data.remote.responses.account.DeliveryCitiesApi.DeliveryCitiesApiResponse).\n"
                            + " Expected:\n" + _infoDeliveryCitiesApiResponse + "\n"
                            + " Found:\n" + _existingDeliveryCitiesApiResponse, false);
                }
                final HashMap<String, o2.c_2.a_2> _columnsSearchEntryModel = new HashMap<String, o2.c_2.a_2>(2);
                _columnsSearchEntryModel.put("name", new o2.c_2.a_2("name", "TEXT", true, 1, null, 1));
                _columnsSearchEntryModel.put("time", new o2.c_2.a_2("time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysSearchEntryModel = new HashSet<>(0);
                final HashSet _indicesSearchEntryModel = new HashSet<>(0);
                final o2.c_2 _infoSearchEntryModel = new o2.c_2("SearchEntryModel", _columnsSearchEntryModel, _foreignKeysSearchEntryModel, _indicesSearchEntryModel);
                final o2.c_2 _existingSearchEntryModel = o2.c_2.a(_db, "SearchEntryModel");
                if (!_infoSearchEntryModel.equals(_existingSearchEntryModel)) {
                    return new c_2.b_2("SearchEntryModel(com.app.lulu.data.remote.responses.search.SearchEntryModel).\n"
                            + " Expected:\n" + _infoSearchEntryModel + "\n"
                            + " Found:\n" + _existingSearchEntryModel, false);
                }
                final HashMap<String, o2.c_2.a_2> _columnsCategoriesModelResponse = new HashMap<String, o2.c_2.a_2>(2);
                _columnsCategoriesModelResponse.put("categoriesModel", new o2.c_2.a_2("categoriesModel", "TEXT", false, 0, null, 1));
                _columnsCategoriesModelResponse.put("id", new o2.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysCategoriesModelResponse = new HashSet<>(0);
                final HashSet _indicesCategoriesModelResponse = new HashSet<>(0);
                final o2.c_2 _infoCategoriesModelResponse = new o2.c_2("CategoriesModelResponse", _columnsCategoriesModelResponse, _foreignKeysCategoriesModelResponse, _indicesCategoriesModelResponse);
                final o2.c_2 _existingCategoriesModelResponse = o2.c_2.a(_db, "CategoriesModelResponse");
                if (!_infoCategoriesModelResponse.equals(_existingCategoriesModelResponse)) {
                    return new c_2.b_2("CategoriesModelResponse(com.app.lulu.data.models.categories.CategoriesModelObject.CategoriesModelResponse).\n"
                            + " Expected:\n" + _infoCategoriesModelResponse + "\n"
                            + " Found:\n" + _existingCategoriesModelResponse, false);
                }
                // cart_products keys on a TEXT id instead of an autoincrement integer, so id is
                // TEXT with true and 1, and the three NOT NULL INTEGER columns get true and 0; a
                // file missing isSynced, for example, would fail here and name cart_products.
                final HashMap<String, o2.c_2.a_2> _columnsCartProducts = new HashMap<String, o2.c_2.a_2>(4);
                _columnsCartProducts.put("id", new o2.c_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsCartProducts.put("countInCart", new o2.c_2.a_2("countInCart", "INTEGER", true, 0, null, 1));
                _columnsCartProducts.put("syncedCount", new o2.c_2.a_2("syncedCount", "INTEGER", true, 0, null, 1));
                _columnsCartProducts.put("isSynced", new o2.c_2.a_2("isSynced", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysCartProducts = new HashSet<>(0);
                final HashSet _indicesCartProducts = new HashSet<>(0);
                final o2.c_2 _infoCartProducts = new o2.c_2("cart_products", _columnsCartProducts, _foreignKeysCartProducts, _indicesCartProducts);
                final o2.c_2 _existingCartProducts = o2.c_2.a(_db, "cart_products");
                if (!_infoCartProducts.equals(_existingCartProducts)) {
                    return new c_2.b_2("cart_products(com.app.lulu.data.models.cart.CartModelObject.CartDbModel).\n"
                            + " Expected:\n" + _infoCartProducts + "\n"
                            + " Found:\n" + _existingCartProducts, false);
                }
                // Capacity 8 matches the eight NotificationModel columns; all are NOT NULL, and
                // only id carries primary-key position 1.
                final HashMap<String, o2.c_2.a_2> _columnsNotificationModel = new HashMap<String, o2.c_2.a_2>(8);
                _columnsNotificationModel.put("id", new o2.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsNotificationModel.put("title", new o2.c_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsNotificationModel.put("description", new o2.c_2.a_2("description", "TEXT", true, 0, null, 1));
                _columnsNotificationModel.put("type", new o2.c_2.a_2("type", "TEXT", true, 0, null, 1));
                _columnsNotificationModel.put("value", new o2.c_2.a_2("value", "TEXT", true, 0, null, 1));
                _columnsNotificationModel.put("redirectURL", new o2.c_2.a_2("redirectURL", "TEXT", true, 0, null, 1));
                _columnsNotificationModel.put("image", new o2.c_2.a_2("image", "TEXT", true, 0, null, 1));
                _columnsNotificationModel.put("date", new o2.c_2.a_2("date", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysNotificationModel = new HashSet<>(0);
                final HashSet _indicesNotificationModel = new HashSet<>(0);
                final o2.c_2 _infoNotificationModel = new o2.c_2("NotificationModel", _columnsNotificationModel, _foreignKeysNotificationModel, _indicesNotificationModel);
                final o2.c_2 _existingNotificationModel = o2.c_2.a(_db, "NotificationModel");
                if (!_infoNotificationModel.equals(_existingNotificationModel)) {
                    return new c_2.b_2("NotificationModel(com.app.lulu.data.models.notification.NotificationModel).\n"
                            + " Expected:\n" + _infoNotificationModel + "\n"
                            + " Found:\n" + _existingNotificationModel, false);
                }
                // Reached only when all five tables compare equal; a null message with true
                // signals success.
                return new c_2.b_2(null, true);
            }
        });
        // The context is read from configuration.b and checked only after the callback exists; a
        // null context throws IllegalArgumentException, so no s2.b_2 is created.
        final Context context = configuration.b;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new s2.b_2(context, configuration.c, _openCallback, false);
    }

    /**
     * The shadow-table and view maps are empty; the five names must stay in step with the tables
     * created in a() and checked in b(), so a new table has to be added in all three places.
     */
    @Override
    public final g_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "DeliveryCitiesApiResponse","SearchEntryModel","CategoriesModelResponse","cart_products","NotificationModel");
    }

    /**
     * Maps each of the four DAO interfaces to an empty list, building a new map on every call.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AccountDao.class, Collections.emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
        _typeConvertersMap.put(CartDao.class, Collections.emptyList());
        _typeConvertersMap.put(CartProductsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Returns a fresh empty set on every call, so callers cannot share or alter a common instance.
     */
    @Override
    public final Set<Class<? extends n2.a_2>> g() {
        final HashSet<Class<? extends n2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends n2.a_2>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Arrays.asList over a zero-length n2.b_2 array yields an empty fixed-size list.
     */
    @Override
    public final List f() {
        return Arrays.asList(new n2.b_2[0]);
    }

    /**
     * The fast path returns the cached DAO without locking; otherwise it locks on this and checks
     * again, so two threads racing here still create only one AccountDao_Impl.
     */
    @Override
    public final AccountDao getSearchEntryDao() {
        if (_searchEntryDao != null) {
            return _searchEntryDao;
        } else {
            synchronized(this) {
                if(_searchEntryDao == null) {
                    _searchEntryDao = new AccountDao_Impl(this);
                }
                return _searchEntryDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the CartDao handed out is the CartDao_Impl kept in
     * _categoriesDao.
     */
    @Override
    public final CartDao getCategoriesDao() {
        if (_categoriesDao != null) {
            return _categoriesDao;
        } else {
            synchronized(this) {
                if(_categoriesDao == null) {
                    _categoriesDao = new CartDao_Impl(this);
                }
                return _categoriesDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the CartProductsDao handed out is the CartProductsDao_Impl kept
     * in _cartDao.
     */
    @Override
    public final CartProductsDao getCartDao() {
        if (_cartDao != null) {
            return _cartDao;
        } else {
            synchronized(this) {
                if(_cartDao == null) {
                    _cartDao = new CartProductsDao_Impl(this);
                }
                return _cartDao;
            }
        }
    }

    /**
     * Same double-checked pattern, creating and caching a single NotificationDao_Impl bound to
     * this database.
     */
    @Override
    public final NotificationDao getNotificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new NotificationDao_Impl(this);
                }
                return _notificationDao;
            }
        }
    }
}

/*
 * Holds one greenDAO DAO per entity (Sign, TestName, UpdateDate) for a database. Each DAO gets its
 * own copy of the shared DaoConfig, so its identity cache belongs to this session. The constructor
 * registers each DAO with its entity class so that the base session's generic methods can route by
 * class. clear empties all three caches.
 */
package com.example.pusecurityup.mode;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig signDaoConfig;
    private final DaoConfig testNameDaoConfig;
    private final DaoConfig updateDateDaoConfig;

    private final SignDao signDao;
    private final TestNameDao testNameDao;
    private final UpdateDateDao updateDateDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope out of the shared map. The map must hold all
        // three DAO classes, or get returns null and the clone call throws.
        signDaoConfig = daoConfigMap.get(SignDao.class).clone();
        signDaoConfig.initIdentityScope(type);

        testNameDaoConfig = daoConfigMap.get(TestNameDao.class).clone();
        testNameDaoConfig.initIdentityScope(type);

        updateDateDaoConfig = daoConfigMap.get(UpdateDateDao.class).clone();
        updateDateDaoConfig.initIdentityScope(type);

        signDao = new SignDao(signDaoConfig, this);
        testNameDao = new TestNameDao(testNameDaoConfig, this);
        updateDateDao = new UpdateDateDao(updateDateDaoConfig, this);

        registerDao(Sign.class, signDao);
        registerDao(TestName.class, testNameDao);
        registerDao(UpdateDate.class, updateDateDao);
    }
    
    /**
     * After this, entities are read again from the database instead of being returned from the
     * identity cache.
     */
    public void clear() {
        signDaoConfig.clearIdentityScope();
        testNameDaoConfig.clearIdentityScope();
        updateDateDaoConfig.clearIdentityScope();
    }

    public SignDao getSignDao() {
        return signDao;
    }

    public TestNameDao getTestNameDao() {
        return testNameDao;
    }

    public UpdateDateDao getUpdateDateDao() {
        return updateDateDao;
    }

}

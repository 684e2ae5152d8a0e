/*
 * Holds one DAO per entity for a single unit of work against the database opened by DaoMaster. The
 * constructor takes the master's DaoConfig map, clones each config, gives the clone its own
 * identity scope of the requested type and builds the DAO on it. It then registers each entity
 * class with its DAO so the generic insert, update, delete and load calls inherited from
 * AbstractDaoSession can find the right one. Since the configs are cloned, each session keeps its
 * own entity cache, and clear() empties only this session's caches. The getters hand out the DAOs
 * built in the constructor.
 */
package com.zallelin.jclife.dao;

import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BodyFatData;
import com.zallelin.jclife.model.EnableData;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HealthTab;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.LastActivityData;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.PathRecorderror;
import com.zallelin.jclife.model.PhoneRecord;
import com.zallelin.jclife.model.PregnancyCycle;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.Spo2Data;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDataerror;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.model.UploadGpsDataError;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.WomenHealth;
import com.zallelin.jclife.model.contact.ContactData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-local copies of the master's configs. Each holds this session's identity scope,
     * which is why clear() works through these fields rather than through the DAOs.
     */
    private final DaoConfig bindDeviceInfoDaoConfig;
    private final DaoConfig bodyFatDataDaoConfig;
    private final DaoConfig enableDataDaoConfig;
    private final DaoConfig gpsDataDaoConfig;
    private final DaoConfig healthDataDaoConfig;
    private final DaoConfig healthTabDaoConfig;
    private final DaoConfig heartDataDaoConfig;
    private final DaoConfig lastActivityDataDaoConfig;
    private final DaoConfig notifyDataDaoConfig;
    private final DaoConfig pathRecordDaoConfig;
    private final DaoConfig pathRecorderrorDaoConfig;
    private final DaoConfig phoneRecordDaoConfig;
    private final DaoConfig pregnancyCycleDaoConfig;
    private final DaoConfig sleepDataDaoConfig;
    private final DaoConfig spo2DataDaoConfig;
    private final DaoConfig stepDataDaoConfig;
    private final DaoConfig stepDataerrorDaoConfig;
    private final DaoConfig stepDetailDataDaoConfig;
    private final DaoConfig temperatureHistoryDataDaoConfig;
    private final DaoConfig uploadGpsDataErrorDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig womenHealthDaoConfig;
    private final DaoConfig contactDataDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter call returns the same DAO
     * for the life of the session.
     */
    private final BindDeviceInfoDao bindDeviceInfoDao;
    private final BodyFatDataDao bodyFatDataDao;
    private final EnableDataDao enableDataDao;
    private final GpsDataDao gpsDataDao;
    private final HealthDataDao healthDataDao;
    private final HealthTabDao healthTabDao;
    private final HeartDataDao heartDataDao;
    private final LastActivityDataDao lastActivityDataDao;
    private final NotifyDataDao notifyDataDao;
    private final PathRecordDao pathRecordDao;
    private final PathRecorderrorDao pathRecorderrorDao;
    private final PhoneRecordDao phoneRecordDao;
    private final PregnancyCycleDao pregnancyCycleDao;
    private final SleepDataDao sleepDataDao;
    private final Spo2DataDao spo2DataDao;
    private final StepDataDao stepDataDao;
    private final StepDataerrorDao stepDataerrorDao;
    private final StepDetailDataDao stepDetailDataDao;
    private final TemperatureHistoryDataDao temperatureHistoryDataDao;
    private final UploadGpsDataErrorDao uploadGpsDataErrorDao;
    private final UserInfoDao userInfoDao;
    private final WomenHealthDao womenHealthDao;
    private final ContactDataDao contactDataDao;
    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing key makes get
     * return null, and the chained clone then throws a NullPointerException before the session
     * exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The master's config is shared by every session it creates. Cloning it before attaching
        // an identity scope keeps one session's cached entities out of another's, so an object
        // loaded here is not handed back by a different session.
        bindDeviceInfoDaoConfig = daoConfigMap.get(BindDeviceInfoDao.class).clone();
        // The scope type comes from the caller: IdentityScopeType.Session caches entities by key,
        // while None sets up no cache and each load builds a new object.
        bindDeviceInfoDaoConfig.initIdentityScope(type);

        bodyFatDataDaoConfig = daoConfigMap.get(BodyFatDataDao.class).clone();
        bodyFatDataDaoConfig.initIdentityScope(type);

        enableDataDaoConfig = daoConfigMap.get(EnableDataDao.class).clone();
        enableDataDaoConfig.initIdentityScope(type);

        gpsDataDaoConfig = daoConfigMap.get(GpsDataDao.class).clone();
        gpsDataDaoConfig.initIdentityScope(type);

        healthDataDaoConfig = daoConfigMap.get(HealthDataDao.class).clone();
        healthDataDaoConfig.initIdentityScope(type);

        healthTabDaoConfig = daoConfigMap.get(HealthTabDao.class).clone();
        healthTabDaoConfig.initIdentityScope(type);

        heartDataDaoConfig = daoConfigMap.get(HeartDataDao.class).clone();
        heartDataDaoConfig.initIdentityScope(type);

        lastActivityDataDaoConfig = daoConfigMap.get(LastActivityDataDao.class).clone();
        lastActivityDataDaoConfig.initIdentityScope(type);

        notifyDataDaoConfig = daoConfigMap.get(NotifyDataDao.class).clone();
        notifyDataDaoConfig.initIdentityScope(type);

        pathRecordDaoConfig = daoConfigMap.get(PathRecordDao.class).clone();
        pathRecordDaoConfig.initIdentityScope(type);

        pathRecorderrorDaoConfig = daoConfigMap.get(PathRecorderrorDao.class).clone();
        pathRecorderrorDaoConfig.initIdentityScope(type);

        phoneRecordDaoConfig = daoConfigMap.get(PhoneRecordDao.class).clone();
        phoneRecordDaoConfig.initIdentityScope(type);

        pregnancyCycleDaoConfig = daoConfigMap.get(PregnancyCycleDao.class).clone();
        pregnancyCycleDaoConfig.initIdentityScope(type);

        sleepDataDaoConfig = daoConfigMap.get(SleepDataDao.class).clone();
        sleepDataDaoConfig.initIdentityScope(type);

        spo2DataDaoConfig = daoConfigMap.get(Spo2DataDao.class).clone();
        spo2DataDaoConfig.initIdentityScope(type);

        stepDataDaoConfig = daoConfigMap.get(StepDataDao.class).clone();
        stepDataDaoConfig.initIdentityScope(type);

        stepDataerrorDaoConfig = daoConfigMap.get(StepDataerrorDao.class).clone();
        stepDataerrorDaoConfig.initIdentityScope(type);

        stepDetailDataDaoConfig = daoConfigMap.get(StepDetailDataDao.class).clone();
        stepDetailDataDaoConfig.initIdentityScope(type);

        temperatureHistoryDataDaoConfig = daoConfigMap.get(TemperatureHistoryDataDao.class).clone();
        temperatureHistoryDataDaoConfig.initIdentityScope(type);

        uploadGpsDataErrorDaoConfig = daoConfigMap.get(UploadGpsDataErrorDao.class).clone();
        uploadGpsDataErrorDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        womenHealthDaoConfig = daoConfigMap.get(WomenHealthDao.class).clone();
        womenHealthDaoConfig.initIdentityScope(type);

        contactDataDaoConfig = daoConfigMap.get(ContactDataDao.class).clone();
        contactDataDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs have their identity scopes, since each DAO takes
        // its scope from the config it is given; passing this lets each DAO refer back to the
        // session.
        bindDeviceInfoDao = new BindDeviceInfoDao(bindDeviceInfoDaoConfig, this);
        bodyFatDataDao = new BodyFatDataDao(bodyFatDataDaoConfig, this);
        enableDataDao = new EnableDataDao(enableDataDaoConfig, this);
        gpsDataDao = new GpsDataDao(gpsDataDaoConfig, this);
        healthDataDao = new HealthDataDao(healthDataDaoConfig, this);
        healthTabDao = new HealthTabDao(healthTabDaoConfig, this);
        heartDataDao = new HeartDataDao(heartDataDaoConfig, this);
        lastActivityDataDao = new LastActivityDataDao(lastActivityDataDaoConfig, this);
        notifyDataDao = new NotifyDataDao(notifyDataDaoConfig, this);
        pathRecordDao = new PathRecordDao(pathRecordDaoConfig, this);
        pathRecorderrorDao = new PathRecorderrorDao(pathRecorderrorDaoConfig, this);
        phoneRecordDao = new PhoneRecordDao(phoneRecordDaoConfig, this);
        pregnancyCycleDao = new PregnancyCycleDao(pregnancyCycleDaoConfig, this);
        sleepDataDao = new SleepDataDao(sleepDataDaoConfig, this);
        spo2DataDao = new Spo2DataDao(spo2DataDaoConfig, this);
        stepDataDao = new StepDataDao(stepDataDaoConfig, this);
        stepDataerrorDao = new StepDataerrorDao(stepDataerrorDaoConfig, this);
        stepDetailDataDao = new StepDetailDataDao(stepDetailDataDaoConfig, this);
        temperatureHistoryDataDao = new TemperatureHistoryDataDao(temperatureHistoryDataDaoConfig, this);
        uploadGpsDataErrorDao = new UploadGpsDataErrorDao(uploadGpsDataErrorDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        womenHealthDao = new WomenHealthDao(womenHealthDaoConfig, this);
        contactDataDao = new ContactDataDao(contactDataDaoConfig, this);

        // Maps each entity class to its DAO. The session's generic methods look up the DAO by the
        // entity's class, so an entity left out of this list would fail in those calls even though
        // its typed getter still works.
        registerDao(BindDeviceInfo.class, bindDeviceInfoDao);
        registerDao(BodyFatData.class, bodyFatDataDao);
        registerDao(EnableData.class, enableDataDao);
        registerDao(GpsData.class, gpsDataDao);
        registerDao(HealthData.class, healthDataDao);
        registerDao(HealthTab.class, healthTabDao);
        registerDao(HeartData.class, heartDataDao);
        registerDao(LastActivityData.class, lastActivityDataDao);
        registerDao(NotifyData.class, notifyDataDao);
        registerDao(PathRecord.class, pathRecordDao);
        registerDao(PathRecorderror.class, pathRecorderrorDao);
        registerDao(PhoneRecord.class, phoneRecordDao);
        registerDao(PregnancyCycle.class, pregnancyCycleDao);
        registerDao(SleepData.class, sleepDataDao);
        registerDao(Spo2Data.class, spo2DataDao);
        registerDao(StepData.class, stepDataDao);
        registerDao(StepDataerror.class, stepDataerrorDao);
        registerDao(StepDetailData.class, stepDetailDataDao);
        registerDao(TemperatureHistoryData.class, temperatureHistoryDataDao);
        registerDao(UploadGpsDataError.class, uploadGpsDataErrorDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(WomenHealth.class, womenHealthDao);
        // ContactData comes from the contact subpackage, so it is imported separately from the
        // other model classes.
        registerDao(ContactData.class, contactDataDao);
    }
    
    /**
     * Empties the entity cache of each DAO in this session; no rows are deleted. After it, a load
     * reads from the database again and returns a new object, so objects held from before are no
     * longer the instances the session hands out.
     */
    public void clear() {
        // A config whose scope type was None has no cache, and clearing it has no effect.
        bindDeviceInfoDaoConfig.clearIdentityScope();
        bodyFatDataDaoConfig.clearIdentityScope();
        enableDataDaoConfig.clearIdentityScope();
        gpsDataDaoConfig.clearIdentityScope();
        healthDataDaoConfig.clearIdentityScope();
        healthTabDaoConfig.clearIdentityScope();
        heartDataDaoConfig.clearIdentityScope();
        lastActivityDataDaoConfig.clearIdentityScope();
        notifyDataDaoConfig.clearIdentityScope();
        pathRecordDaoConfig.clearIdentityScope();
        pathRecorderrorDaoConfig.clearIdentityScope();
        phoneRecordDaoConfig.clearIdentityScope();
        pregnancyCycleDaoConfig.clearIdentityScope();
        sleepDataDaoConfig.clearIdentityScope();
        spo2DataDaoConfig.clearIdentityScope();
        stepDataDaoConfig.clearIdentityScope();
        stepDataerrorDaoConfig.clearIdentityScope();
        stepDetailDataDaoConfig.clearIdentityScope();
        temperatureHistoryDataDaoConfig.clearIdentityScope();
        uploadGpsDataErrorDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        womenHealthDaoConfig.clearIdentityScope();
        contactDataDaoConfig.clearIdentityScope();
    }

    /**
     * Typed access to a single table. DAOs obtained from two different sessions keep separate
     * caches, so for one row they may return different objects.
     */
    public BindDeviceInfoDao getBindDeviceInfoDao() {
        return bindDeviceInfoDao;
    }

    public BodyFatDataDao getBodyFatDataDao() {
        return bodyFatDataDao;
    }

    public EnableDataDao getEnableDataDao() {
        return enableDataDao;
    }

    public GpsDataDao getGpsDataDao() {
        return gpsDataDao;
    }

    public HealthDataDao getHealthDataDao() {
        return healthDataDao;
    }

    public HealthTabDao getHealthTabDao() {
        return healthTabDao;
    }

    public HeartDataDao getHeartDataDao() {
        return heartDataDao;
    }

    public LastActivityDataDao getLastActivityDataDao() {
        return lastActivityDataDao;
    }

    public NotifyDataDao getNotifyDataDao() {
        return notifyDataDao;
    }

    public PathRecordDao getPathRecordDao() {
        return pathRecordDao;
    }

    public PathRecorderrorDao getPathRecorderrorDao() {
        return pathRecorderrorDao;
    }

    public PhoneRecordDao getPhoneRecordDao() {
        return phoneRecordDao;
    }

    public PregnancyCycleDao getPregnancyCycleDao() {
        return pregnancyCycleDao;
    }

    public SleepDataDao getSleepDataDao() {
        return sleepDataDao;
    }

    public Spo2DataDao getSpo2DataDao() {
        return spo2DataDao;
    }

    public StepDataDao getStepDataDao() {
        return stepDataDao;
    }

    public StepDataerrorDao getStepDataerrorDao() {
        return stepDataerrorDao;
    }

    public StepDetailDataDao getStepDetailDataDao() {
        return stepDetailDataDao;
    }

    public TemperatureHistoryDataDao getTemperatureHistoryDataDao() {
        return temperatureHistoryDataDao;
    }

    public UploadGpsDataErrorDao getUploadGpsDataErrorDao() {
        return uploadGpsDataErrorDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public WomenHealthDao getWomenHealthDao() {
        return womenHealthDao;
    }

    /**
     * Like the other getters, it returns the instance built in the constructor, configured with
     * this session's identity scope.
     */
    public ContactDataDao getContactDataDao() {
        return contactDataDao;
    }
}

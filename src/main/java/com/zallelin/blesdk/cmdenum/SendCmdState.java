/*
 * Names every command and reply kind the SDK handles, one constant each. The constants carry no
 * data, and DataListener callbacks pass one alongside each parsed result.
 */
package com.zallelin.blesdk.cmdenum;

/**
 * SingleDealData.sendData(SendCmdState) switches on ordinal(): keep the order.
 */
public enum SendCmdState {
    /**
     * Adding a constant at the end leaves every existing ordinal unchanged; inserting or removing
     * one shifts all the constants after it.
     */
    Disable_Ancs, SEND_DEVICE_Time, GET_DEVICE_Time, SET_PERSONAL_INFO, GET_PERSONAL_INFO,
    SET_DEVICE_INFO, GET_DEVICE_INFO, SET_DEVICE_ID, SET_STEP_MODEL, SET_GOAL,
    GET_GOAL, READ_DEVICE_BATTERY, READ_MAC_ADDRESS, READ_VERSION, SET_FACTORY,
    SET_MCU_MODEL, SET_MOT_SIGN, SET_DEVICE_NAME, GET_DEVICE_NAME, SET_AUTOMIC_HEART,
    GET_AUTOMIC_HEART, GET_AUTOMIC_Spo, SET_ALARM, GET_ALARM, SET_SPORT_PERIOD,
    READ_SPORT_PERIOD, SET_NOTIFIER, GET_STEP_DATA, GET_STEP_DETAIL, GET_SLEEP_DETAIL,
    GET_HEART_DATA, GET_ONCE_HEARTDATA, HRV_CONTROL_MODEL, GET_HRV_DATA, ENABLE_ECGPPG,
    GET_HRV_TESTDATA, STOP_ECGPPG, Set_EXERCISE_MODE, GET_SPORTMODEL_DATA, GET_GPS_DATA,
    ACTIVITY_EXERCISE_DATA, ACTIVITY_GPS_DATA, GetSpoData, GetAutoSpoData, GetTempData,
    GetManualTempData, GET_BODYFAT_RESULT, EcgHistoryData, ResultEcg, EnterEcg,
    Function, Enter_DfuMode, Sos, NotifyInfo, Enter_Carmera,
    Back_HOME, Devices2206Blestatus, Open2206Br, Close2206Br, FindWomenHealth,
    SetWomenHealth, FindSportModeFind, FindSportModeSet, GetSocial, SetSocial,
    CHECK_RESUPDATE, CHECK_RESUPDATE2025, SetContact, DeleteContactOK, SendContactOK,
    PPG1770, TestBloodSurger1770
}

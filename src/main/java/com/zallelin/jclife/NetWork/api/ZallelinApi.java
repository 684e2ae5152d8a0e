/*
 * Declares the Retrofit endpoints the app calls: its own account, contact, health-data, activity,
 * team, growth and ranking services, plus the GoMore, Strava, Seniverse weather and Google Maps
 * web services. Retrofit builds an implementation of this interface, and each method returns an
 * RxJava Observable that sends its request only when subscribed. Most methods pass parameters in a
 * caller-built map. That map goes into form fields, the query string or a serialized body,
 * depending on the parameter annotation. All endpoints on the app's own hosts except getUserId and
 * activateQuery send the fixed OS-Info header, and the third-party endpoints never do.
 */
package com.zallelin.jclife.NetWork.api;

import com.zallelin.jclife.model.ActivitvtiesData;
import com.zallelin.jclife.model.ActivitvtiesPK;
import com.zallelin.jclife.model.Activitvtiesmsg;
import com.zallelin.jclife.model.Activitvtiesteam;
import com.zallelin.jclife.model.AppUpdateData;
import com.zallelin.jclife.model.BloodSugarTestPost;
import com.zallelin.jclife.model.BloodSugarTestResult;
import com.zallelin.jclife.model.Created;
import com.zallelin.jclife.model.DialResponse;
import com.zallelin.jclife.model.JoinUserResult;
import com.zallelin.jclife.model.LanguageListResponse;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.NetResultDataYitiji;
import com.zallelin.jclife.model.QueryUserStatemsg;
import com.zallelin.jclife.model.RankData;
import com.zallelin.jclife.model.Recordmian;
import com.zallelin.jclife.model.RootRecord;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.UpdateData;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.model.UploadGpsData;
import com.zallelin.jclife.model.UserInfoQuery;
import com.zallelin.jclife.model.WeatherMode;
import com.zallelin.jclife.model.WeatherNow;
import com.zallelin.jclife.model.contact.ContactRootData;
import com.zallelin.jclife.model.gomore.FindInfo;
import com.zallelin.jclife.model.gomore.GomoreInfo;
import com.zallelin.jclife.model.gomore.GomoreUserInfo;
import com.zallelin.jclife.model.gomore.GomoreWorkdData;
import com.zallelin.jclife.model.gomore.StravasTokenInfo;
import com.zallelin.jclife.model.gomore.StravasUploads;
import com.zallelin.jclife.model.googleinfo.ResultRoot;
import com.zallelin.jclife.model.googleinfo.SeachResultRoot;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Nearly every annotation holds an absolute URL, which Retrofit uses as-is in place of the base
 * URL. Only getUserId and activateQuery have relative paths, resolved against whatever base URL
 * the Retrofit instance was built with. Retrofit rejects a null key or value in any QueryMap,
 * FieldMap or PartMap, so callers must leave out absent parameters rather than put null.
 */
public interface ZallelinApi {

	/**
	 * Interface fields are implicitly public static final. The two constants differ only by the
	 * trailing slash, and Retrofit refuses a base URL whose path does not end in '/', so only this
	 * one can serve as a base URL.
	 */
	String baseurl = "https://app.vendor.example/jcloud/";
	String baseUrl ="https://app.vendor.example/jcloud";

	/**
	 * None of the GoMore methods below refers to this constant; they repeat the same prefix in
	 * their own annotations, so changing it does not move them.
	 */
	String Gomorebaseurl = "https://cnsandbox.gomore.club/v2/api/";

	/**
	 * Each map entry becomes one form field whose value is written with toString(); a field map
	 * requires the FormUrlEncoded annotation, or Retrofit fails when it parses the method.
	 */
	@Headers("OS-Info:Android")
	@FormUrlEncoded
	@POST("https://app.vendor.example/jcloud/usercenter/user/login")
	Observable<NetResultData<String>> login(@FieldMap Map<String, Object> map);

	/**
	 * Points at the GoMore sandbox host and sends no OS-Info header, unlike the calls to the app's
	 * own servers.
	 */
	@FormUrlEncoded
	@POST("https://cnsandbox.gomore.club/v2/api/login/check_user_token.php")
	Observable<GomoreUserInfo> check_user_token(@FieldMap Map<String, Object> map);


	//  //获取国际短信验证码
	@GET("https://app.vendor.example/jcloud/usercenter/sms/send")
	@Headers("OS-Info:Android")
	Observable<NetResultData> getSmsCode(@QueryMap Map<String, Object> map);

	//  //校验短信验证码
	@GET("https://app.vendor.example/jcloud/usercenter/sms/verifyCode")
	@Headers("OS-Info:Android")
	Observable<NetResultData> checkCode(@QueryMap Map<String, Object> map);

	//  //新增自己联系人
	@POST("https://app.vendor.example/jcloud/jchealth/contacts/add")
	@Headers("OS-Info:Android")
	Observable<NetResultDataYitiji> addContactPerson(@Body Map<String, Object> map);

	//  //修改联系人
	@POST("https://app.vendor.example/jcloud/jchealth/contacts/update")
	@Headers("OS-Info:Android")
	Observable<NetResultDataYitiji> updateContactPerson(@Body Map<String, Object> map);

	//  //删除联系人
	@POST("https://app.vendor.example/jcloud/jchealth/contacts/del")
	@Headers("OS-Info:Android")
	Observable<NetResultDataYitiji> delContactPerson(@Body Map<String, Object> map);

	//  //查询所有联系人
	@GET("https://app.vendor.example/jcloud/jchealth/contacts/queryAll")
	@Headers("OS-Info:Android")
	Observable<ContactRootData> queryAllContactPerson(@QueryMap Map<String, Object> map);

	/**
	 * The annotations sit above the comment line, which Java allows because comments may appear
	 * between modifiers.
	 */
	@FormUrlEncoded
@POST("https://app.vendor.example/jcloud/usercenter/user/v2/register")
@Headers("OS-Info:Android")
	//注册接口
	Observable<NetResultData> register(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("https://app.vendor.example/jcloud/usercenter/user/v2/retrieve")
	@Headers("OS-Info:Android")
	//找回密码
	Observable<NetResultData> findPassword(@FieldMap Map<String, Object> map);

	/**
	 * Unlike register and login, this takes a String-valued map, so callers must turn numbers into
	 * strings before putting them in.
	 */
	@FormUrlEncoded
	@POST("https://app.vendor.example/jcloud/usercenter/userInfo/save")
	@Headers("OS-Info:Android")
	//保存个人信息
	Observable<NetResultData<String>> saveUserInfo(@FieldMap Map<String, String> map);


	/**
	 * The boolean query value goes out as the text "true" or "false".
	 */
	@GET("user/validateToken")
	@Headers("OS-Info:Android")
	Observable<NetResultData> getUserId(@Query("query") boolean fromService, @Query("token")String token);

	/**
	 * The file is sent as one prebuilt part, and each PartMap entry adds a further named part
	 * built from its RequestBody.
	 */
	@Multipart
	@POST("https://app.vendor.example/jcloud/usercenter/userInfo/avatar")
	@Headers("OS-Info:Android")
	//更新头像
	Observable<NetResultData<String>> updateIcon(@retrofit2.http.Part MultipartBody.Part file,
                                                 @retrofit2.http.PartMap Map<String, RequestBody> params);

	@GET("https://app.vendor.example/jcloud/usercenter/userInfo/query")
	@Headers("OS-Info:Android")
	//获取用户信息
	Observable<NetResultData<UserInfoQuery>> getUserInfo(@Query("uid") String uid);

	/**
	 * Has no OS-Info header and a relative path, so the host comes from the Retrofit instance's
	 * base URL.
	 */
	@GET("user/queryActivate")
	//获取用户信息
	Observable<NetResultData<UserInfoQuery>> activateQuery(@Query("uid") String uid);

	/**
	 * A POST with every value in the query string and no request body; a null argument just leaves
	 * its parameter out.
	 */
	@POST("https://api.vendor.example/pushServer/api/sos/add")
	@Headers("OS-Info:Android")
	//添加sos联系人
	Observable<SosContact> addContact(@Query("uid") String uid, @Query("uname") String name,
									  @Query("phone") String phone,
									  @Query("remake") String remake);


	@POST("https://api.vendor.example/pushServer/api/sos/delete")
	@Headers("OS-Info:Android")
	//删除sos联系人
	Observable<SosContact> deleteContact(@Query("id") String id);

	@POST("https://api.vendor.example/pushServer/api/sos/update")
	@Headers("OS-Info:Android")
	//更新sos联系人
	Observable<SosContact> editContact(@Query("id") String id,@Query("uid") String uid,
										@Query("uname") String uname,
										 @Query("phone") String phone,
										 @Query("remake") String remake);
	/**
	 * Java overload of editContact taking four arguments, so the update request simply carries no
	 * remake parameter.
	 */
	@POST("https://api.vendor.example/pushServer/api/sos/update")
	@Headers("OS-Info:Android")
	Observable<SosContact> editContact(@Query("id") String id,@Query("uid") String uid,
											@Query("uname") String uname,
											@Query("phone") String phone);

	@GET("https://api.vendor.example/pushServer/api/sos/queryAll")
	@Headers("OS-Info:Android")
	//获取sos联系人
	Observable<SosContact> getAllContact(@Query("uid") String uid);

	/**
	 * Map values here are Strings, and each one becomes a query parameter appended to the fixed
	 * path.
	 */
	@GET("https://app.vendor.example/jcloud/devicesp/firmware/v2/update")
	@Headers("OS-Info:Android")
	//获取设备升级信息
	Observable<UpdateData> queryDeviceVersion(@QueryMap Map<String,String>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/appResources/queryBanner")
	@Headers("OS-Info:Android")
	//获取活动横幅
	Observable<ActivitvtiesData> getActivity(@QueryMap Map<String,Object> map);


	/**
	 * The full request URL comes from the argument and replaces the base URL. Streaming lets the
	 * body be read in pieces rather than buffered whole, so the subscriber must read it off the
	 * main thread and close the ResponseBody when done.
	 */
	@GET
	@Streaming
	Observable<ResponseBody> downloadIcon(@Url String str);

	/**
	 * Same contract as downloadIcon: the caller supplies the whole URL and must close the streamed
	 * body.
	 */
	@GET
	@Streaming
	Observable<ResponseBody> downloadPath(@Url String str);

	/**
	 * The query parameter is fixed in the annotation, so this call takes no arguments and always
	 * asks for the same type.
	 */
	@GET("https://app.vendor.example/jcloud/devicesp/gps/update?type=1755")
	@Headers("OS-Info:Android")
	Observable<NetResultData> downLoadGpsFile();

	@GET("https://app.vendor.example/jcloud/devicesp/language/query")
	@Headers("OS-Info:Android")
	Observable<LanguageListResponse> getLanguageList(@QueryMap Map<String, Object> map);

	@GET("https://app.vendor.example/jcloud/devicesp/dial/query")
	@Headers("OS-Info:Android")
	Observable<DialResponse> getDialList(@QueryMap Map<String, Object> map);

	/**
	 * The UploadData object is serialized into the request body by whichever converter the
	 * Retrofit instance was given.
	 */
	@POST("https://app.vendor.example/jcloud/jclifedata/data/save")
	@Headers("OS-Info:Android")
	//上传健康数据接口
	Observable<NetResultData> uploadData(@retrofit2.http.Body UploadData uploadDatas);

	/**
	 * Posts to the same path as uploadData but adds the fixed LC- headers alongside OS-Info, so
	 * the two methods differ only in headers.
	 */
	@POST("https://app.vendor.example/jcloud/jclifedata/data/save")
	@Headers({"LC-Appkey: 1","LC-Session: 1","LC-Sign: 1","LC-LC-Timestamp: 1","OS-Info:Android"})
	//上传健康数据接口
	Observable<NetResultData> uploadGData(@retrofit2.http.Body UploadData uploadDatas);

	@Headers("OS-Info:Android")
	@POST("https://app.vendor.example/jcloud/jclifedata/data/saveGps")
	Observable<NetResultData> uploadGpsData(@retrofit2.http.Body UploadGpsData uploadGpsDatas);


	/**
	 * Returns a result wrapped in NetResultData, unlike the plain NetResultData of the health
	 * upload.
	 */
	@POST("https://app.vendor.example/jcloud/jclifedata/bgmuser/prediction")
	@Headers("OS-Info:Android")
	//上传血糖数据
	Observable<NetResultData<BloodSugarTestResult>> uploadBloodSugarData(@Body BloodSugarTestPost uploadData);


	/**
	 * A POST whose parameters all travel in the query string, leaving the body empty; the activity
	 * and team POSTs below follow the same pattern.
	 */
	@POST("https://app.vendor.example/jcloud/jclifedata/bgmuser/save")
	@Headers("OS-Info:Android")
	//保存血糖信息
	Observable<NetResultData<String>> saveBgmUserInfo(@QueryMap Map<String,Object> map);



	/**
	 * Fields are form-encoded from a String map, like saveUserInfo.
	 */
	@FormUrlEncoded
	@POST("https://app.vendor.example/jcloud/usercenter/applog/save")
	@Headers("OS-Info:Android")
	Observable<NetResultData> uploadOtaLog(@FieldMap Map<String,String>fieldMap);

	/**
	 * Calls the public Seniverse API directly, so the caller passes the API key on every request
	 * and no app headers are sent.
	 */
	@GET("https://api.seniverse.com/v3/weather/now.json")
	Observable<WeatherNow> queryNowWeather(@Query("key") String key, @Query("location") String location,
                                           @Query("language") String language);

	@GET("https://api.seniverse.com/v3/weather/daily.json")
	Observable<WeatherMode> queryDailyWeather(@Query("key") String key, @Query("location") String location,
                                              @Query("language") String language);

	/**
	 * Same path as queryNowWeather but sends no language parameter, so the response uses whatever
	 * language the service picks by default.
	 */
	@GET("https://api.seniverse.com/v3/weather/now.json")
	Observable<WeatherNow> queryNowWeatherZH(@Query("key") String key, @Query("location") String location);

	@GET("https://app.vendor.example/jcloud/devicesp/appupdate/query")
	@Headers("OS-Info:Android")
	//获取App升级信息
	Observable<AppUpdateData> queryAppVersion(@QueryMap Map<String,String>map);


	/**
	 * Every activity call from here on takes one loose map. The interface checks neither the
	 * parameter names nor their types; the caller must match what the server expects.
	 */
	@POST("https://app.vendor.example/jcloud/jclifedata/activites/create")
	@Headers("OS-Info:Android")
	//创建活动
	Observable<Activitvtiesmsg> create(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/activites/queryAll")
	@Headers("OS-Info:Android")
	Observable<Created> queryAll(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/jclifedata/activites/saveAuditResult")
	@Headers("OS-Info:Android")
	Observable<Activitvtiesmsg> saveAuditResult(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/activites/queryAuditAll")
	@Headers("OS-Info:Android")
	Observable<Created> queryAuditAll(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/jclifedata/activites/delete")
	@Headers("OS-Info:Android")
	//取消活动
	Observable<Activitvtiesmsg> deleteactivity(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/activites/query")
	@Headers("OS-Info:Android")
	//获取所有活动
	Observable<ActivitvtiesData> getquery(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/activites/queryUserState")
	@Headers("OS-Info:Android")
	//获取加入的活动用户状态
	Observable<QueryUserStatemsg> getqueryUserState(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/jclifedata/activites/join")
	@Headers("OS-Info:Android")
	//加入的活动
	Observable<Activitvtiesmsg> huodongjoin(@QueryMap Map<String,Object>map);

	//用户退出活动
	@POST("https://app.vendor.example/jcloud/jclifedata/activites/quit")
	@Headers("OS-Info:Android")
	//用户退出
	Observable<Activitvtiesmsg> quit(@QueryMap Map<String,Object>map);

	/**
	 * Same multipart shape as updateIcon, sent to the share image path.
	 */
	@Multipart
	@POST("https://app.vendor.example/jcloud/share/upImg")
	@Headers("OS-Info:Android")
	//上传分享图片
	Observable<NetResultData<String>> updateImage(@retrofit2.http.Part MultipartBody.Part file,
												  @retrofit2.http.PartMap Map<String, RequestBody> params);

	/**
	 * Declared with Object as the response type, so the converter chooses the runtime shape of
	 * whatever the authorize page returns.
	 */
	@GET("https://www.strava.com/oauth/mobile/authorize")
	Observable<Object> stravalogon(@QueryMap Map<String,Object>map);

	@POST("https://api.vendor.example/intlsso/opinion/save")
	@Headers("OS-Info:Android")
	@FormUrlEncoded
	Observable<NetResultData> feedBack(@FieldMap Map<String, String> map);


	/**
	 * Form-encoded token request to Strava; the map must carry every OAuth field the token
	 * endpoint needs.
	 */
	@FormUrlEncoded
	@POST("https://www.strava.com/oauth/token")
	Observable<StravasTokenInfo> Strvastoken(@FieldMap Map<String, Object> map);


	/**
	 * The Authorization header value is passed through exactly as given, so the caller must
	 * include any scheme prefix itself.
	 */
	@Multipart
	@retrofit2.http.POST("https://www.strava.com/api/v3/uploads")
	Observable<StravasUploads> Strvasuploads(@retrofit2.http.Header("Authorization") String token,
											 @retrofit2.http.Part MultipartBody.Part file,
											 @retrofit2.http.PartMap Map<String, RequestBody> params);

	/**
	 * Multipart upload to GoMore's sandbox, with no Authorization or OS-Info header; any
	 * credentials must travel inside the PartMap.
	 */
	@Multipart
	@POST("https://cnsandbox.gomore.club/v2/api/workout/upload.php")
	Observable<GomoreUserInfo> GomoreUpload(@retrofit2.http.Part MultipartBody.Part file,
											@retrofit2.http.PartMap Map<String, RequestBody> params);


	/**
	 * Returns the same GomoreUserInfo type as login and edit, so callers tell the outcomes apart
	 * from the response contents.
	 */
	@FormUrlEncoded
	@POST("https://cnsandbox.gomore.club/v2/api/workout/calculate.php")
	Observable<GomoreUserInfo> isOK(@FieldMap Map<String, Object> map);


	@FormUrlEncoded
	@POST("https://cnsandbox.gomore.club/v2/api/workout/workout_data.php")
	Observable<GomoreWorkdData> GomoreWorkoutData(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("https://cnsandbox.gomore.club/v2/api/login/login.php")
	Observable<GomoreUserInfo> GomoreLogin(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("https://cnsandbox.gomore.club/v2/api/user/edit.php")
	Observable<GomoreUserInfo> GomoreEdit(@FieldMap Map<String, Object> map);


	//  //保存定位
	@POST("https://app.vendor.example/jcloud/jclifedata/gomore/save")
	@Headers("OS-Info:Android")
	Observable<FindInfo> Savequery(@QueryMap Map<String, Object> map);

	//  //查询定位
	@GET("https://app.vendor.example/jcloud/jclifedata/gomore/query")
	@Headers("OS-Info:Android")
	Observable<FindInfo> Findquery(@QueryMap Map<String, Object> map);

	// 发送SOS
	@POST("https://api.vendor.example/pushServer/api/sos/sos")
	@Headers("OS-Info:Android")
	Observable<SosContact> sendSos(@Query("uid") String uid,@Query("lat") String lat, @Query("lng") String lng);

	/**
	 * Sends its parameters as a GET query string, like getSmsCode.
	 */
	@GET("https://app.vendor.example/jcloud/usercenter/sms/sendEmail")
	@Headers("OS-Info:Android")
	//发送邮件
	Observable<NetResultData> getEmailCode(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/jclifedata/push/save")
	@Headers("OS-Info:Android")
	//发送推送消息
	Observable<Activitvtiesmsg> save(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/jclifedata/team/liked/add")
	@Headers("OS-Info:Android")
//发送点赞消息
	Observable<Activitvtiesmsg> liked(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/jclifedata/team/join")
	@Headers("OS-Info:Android")
//加入队伍
	Observable<Activitvtiesmsg> join(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/jclifedata/team/quitTeam")
	@Headers("OS-Info:Android")
//退出队伍
	Observable<Activitvtiesmsg> quitTeam(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/team/queryMember")
	@Headers("OS-Info:Android")
//查询队伍的成员
	Observable<Activitvtiesteam> getqueryMember(@QueryMap Map<String,Object>map);

	@Multipart
	@retrofit2.http.POST("https://app.vendor.example/jcloud/jclifedata/activites/uploadPoster")
	@Headers("OS-Info:Android")
//上传队伍的海报
	Observable<NetResultData<String>> uploadPoster(@retrofit2.http.Part MultipartBody.Part file,
												   @retrofit2.http.PartMap Map<String, RequestBody> params);

	/**
	 * Takes no parameters, so it always requests the same full list.
	 */
	@GET("https://app.vendor.example/jcloud/jclifedata/team/info/queryAll")
	@Headers("OS-Info:Android")
//查询所有队伍的成员的状态
	Observable<Activitvtiesteam> getqueryAll();

	@GET("https://app.vendor.example/jcloud/jclifedata/activites/queryJoinUser")
	@Headers("OS-Info:Android")
//查询活动成员
	Observable<JoinUserResult> queryJoinUser(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/team/pk/result")
	@Headers("OS-Info:Android")
//查询活动pk结果
	Observable<ActivitvtiesPK> pkresult(@QueryMap Map<String,Object>map);


	@GET("https://app.vendor.example/jcloud/jclifedata/growth/queryGrade")
	@Headers("OS-Info:Android")
//查询等级
	Observable<RootRecord> queryGrade(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/growth/queryMonthRecord")
	@Headers("OS-Info:Android")
//查询月份记录
	Observable<Recordmian> queryMonthRecord(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/growth/queryYearRecord")
	@Headers("OS-Info:Android")
//年份记录
	Observable<Recordmian> queryYearRecord(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/jclifedata/activites/liked/add")
	@Headers("OS-Info:Android")
//发送点赞消息(活动)
	Observable<Activitvtiesmsg> huodongliked(@QueryMap Map<String,Object>map);


	/**
	 * rank, getRank and getTotalRank all decode into RankData but hit three different paths; the
	 * caller picks the path for the period it wants.
	 */
	@GET("https://app.vendor.example/jcloud/jclifedata/activites/rank")
	@Headers("OS-Info:Android")
//获取活动排名
	Observable<RankData> rank(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/rank/activity/day")
	@Headers("OS-Info:Android")
//获取活动排名(日)
	Observable<RankData> getRank(@QueryMap Map<String,Object>map);

	@GET("https://app.vendor.example/jcloud/jclifedata/rank/activity/month")
	@Headers("OS-Info:Android")
//获取活动排名(月)
	Observable<RankData> getTotalRank(@QueryMap Map<String,Object>map);

	/**
	 * Reads back the time that saveLastTime stores through the same map convention.
	 */
	@GET("https://app.vendor.example/jcloud/jclifedata/strava/queryLastTime")
	@Headers("OS-Info:Android")
//查询上次时间
	Observable<GomoreInfo> queryLastTime(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/jclifedata/strava/saveLastTime")
	@Headers("OS-Info:Android")
//保存上次时间
	Observable<GomoreInfo> saveLastTime(@QueryMap Map<String,Object>map);

	@POST("https://app.vendor.example/jcloud/usercenter/third/save")
	@Headers("OS-Info:Android")
//第三方登陆保存信息
	Observable<GomoreInfo> thirdinfo(@QueryMap Map<String,Object>map);

	/**
	 * Every Places parameter, including the API key, must come from the map. Retrofit adds the map
	 * entries to the query string after the annotation's trailing question mark.
	 */
	@GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json?")
	Observable<ResultRoot> googleSeach(@QueryMap Map<String,Object>map);

	/**
	 * Geocoding lookup with the same convention: the caller supplies the whole query, key
	 * included.
	 */
	@GET("https://maps.googleapis.com/maps/api/geocode/json?")
	Observable<SeachResultRoot> googleInputSeach(@QueryMap Map<String,Object>map);

	/**
	 * Form-encoded POST like login, returning a String payload wrapped in NetResultData.
	 */
	@POST("https://app.vendor.example/jcloud/usercenter/user/delete")
	@Headers("OS-Info:Android")
	@FormUrlEncoded
	//注销账号
	Observable<NetResultData<String>> logoutAccount(@FieldMap Map<String, Object> map);
}

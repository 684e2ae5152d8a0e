/*
 * Screen for deleting the user's account. Tapping the button builds a request map from stored
 * credentials, passes it to NetWorkUtil.addSHA1 and sends it on an IO thread. The result is
 * handled on the main thread. Only a response with msgCode 1 triggers clearAllData, which wipes
 * local state and opens the login screen before this screen finishes.
 */
package com.zallelin.jclife.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import com.zallelin.jclife.NetWork.NetWorkUtil
import com.zallelin.jclife.R
import com.zallelin.jclife.ble.BleManager
import com.zallelin.jclife.model.BleData
import com.zallelin.jclife.model.NetResultData
import com.zallelin.jclife.utils.DbManager
import com.zallelin.jclife.utils.ImageUtils
import com.zallelin.jclife.utils.RxBus
import com.zallelin.jclife.utils.SHA1
import com.zallelin.jclife.utils.SharedPreferenceUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException

class LogoutAccountActivity : BaseActivity() {
    var iv_share: ImageView? = null
    var iv_back: ImageView? = null
    var bt_goal_back: Button? = null
    var btLogoutAccount: Button? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout_account)
        init()
    }

    /**
     * Binds the views and wires the two click handlers; each `!!` throws if the layout lacks that
     * id.
     */
    fun init() {
        bt_goal_back = findViewById(R.id.bt_goal_back)
        iv_share = findViewById(R.id.iv_share)
        btLogoutAccount = findViewById(R.id.btLogoutAccount)
        iv_back = findViewById(R.id.iv_back)
        // The title button shows the logout-account text, and the share icon is hidden on this
        // screen.
        bt_goal_back!!.setText(resources.getString(R.string.logout_account))
        iv_share!!.visibility = View.GONE

        btLogoutAccount!!.setOnClickListener {
            logoutAccount()
        }
        iv_back!!.setOnClickListener {

            finish()

        }
    }

    private fun logoutAccount() {
        val map = HashMap<String, Any>()
        // The stored password goes through SHA1.md5Encoder, so only the encoded value is put in
        // the map.
        val userPwd = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0PSD")
        val psd = SHA1.md5Encoder(userPwd)
        map["userpwd"] = psd
        //true 表示为手机账号

        if (SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_account_type",true)){
            val countryCode = SharedPreferenceUtils.getString("zallelin_jclife_app_0KEY_countryCode", getString(R.string.DefaultCountryCode))
            val phone = SharedPreferenceUtils.getString("zallelin_jclife_app_0PHONE", "")
            // The country code is prefixed with no separator, e.g. "86" and "1380000" become
            // "861380000".
            val account = countryCode + phone
            map["account"] = account
        }else{

            val account = SharedPreferenceUtils.getString("zallelin_jclife_app_0PHONE","")
            map["account"] = account
        }

        // Called only after userpwd and account are set, so it sees the complete map.
        NetWorkUtil.addSHA1(map)

        // The request runs on Schedulers.io and callbacks run on the main thread, which lets them
        // show a Toast and call finish.
        NetWorkUtil.getInstance().zallelinApi.logoutAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NetResultData<String>> {
                    override fun onNext(netResultData: NetResultData<String>) {
                        // Any other msgCode is ignored: no message is shown and the screen stays
                        // open.
                        if (netResultData.msgCode == 1) {
                            clearAllData()
                            finish()
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // Falls back to toString when the exception has no message.
                        Toast.makeText(this@LogoutAccountActivity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * Wipes local traces of the account: the cached icon file, login flag, address, Bluetooth link
     * and database.
     */
    fun clearAllData(): Unit {
        val path: String = ImageUtils.getIconRootPath(this) + "temp.png"
        val file: File = File(path)
        if (file.exists()) {
            try {
                file.delete()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0lOGIN", false)
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS", "")
        val data = BleData()
        // Subscribers on RxBus receive this action string to react to the account removal.
        data.setAction("ActionLogoutAccount")
        RxBus.getInstance().post(data)
        // Disconnects only when a device is currently connected.
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnectDevice()
        }
        // The login screen is started before the database is dropped.
        startActivity(LoginActivity::class.java)
        DbManager.getInstance().dropAllDb()
    }

}

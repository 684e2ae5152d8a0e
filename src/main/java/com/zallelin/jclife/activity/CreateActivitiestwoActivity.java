/*
 * Second step of event creation. It receives the partly filled Createdmode from the intent and
 * requires an organiser name and a phone. It writes the remaining fields into the Createdmode and
 * flattens every field into a map for the create call. On success it posts "reload" to RxBus, so
 * ActivitiesActivity refetches, and then closes.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Createdmode;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

// Second step of creating an event: organiser, contact phone, capacity (empty is unlimited, 9999),
// review of join requests and details, then the "createdmode" from the first step is sent.
public class CreateActivitiestwoActivity extends BaseActivity {
    /**
     * Arrives as the "createdmode" extra. It is changed in place during submit and then sent.
     */
    private Createdmode createdmode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cretetwo);
        createdmode = (Createdmode) getIntent().getSerializableExtra("createdmode");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.create_submit).setOnClickListener(v -> {
            // submit runs only when Utils.isFastClick reports false, so taps it flags are dropped.
            if (!Utils.isFastClick()) {
                submit();
            }
        });
    }

    /**
     * The text is trimmed, so input made only of spaces counts as empty.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        // The name is checked before the phone, so only the first missing field gets a toast.
        if (TextUtils.isEmpty(text(R.id.creater_name))) {
            showToast(getString(R.string.name_input_Contact));
            return;
        }
        if (TextUtils.isEmpty(text(R.id.creater_phone))) {
            showToast(getString(R.string.phone_input_Contact));
            return;
        }
        createdmode.setUid(NetWorkUtil.getUserId());
        createdmode.setType("act");
        createdmode.setCreaterName(text(R.id.creater_name));
        createdmode.setCreaterPhone(text(R.id.creater_phone));
        // Text such as "25" becomes 25. Text that is not a whole number makes Long.parseLong throw
        // a NumberFormatException.
        createdmode.setNumber(TextUtils.isEmpty(text(R.id.number_value)) ? 9999 : Long.parseLong(text(R.id.number_value)));
        createdmode.setAudit(((CheckBox) findViewById(R.id.audit_check)).isChecked());
        createdmode.setDetail(text(R.id.detail_value));
        // These keys are the request fields the create call sends, taken from the Createdmode as
        // it stands after the setters above.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", createdmode.getUid());
        map.put("title", createdmode.getTitle());
        map.put("type", createdmode.getType());
        map.put("sportType", createdmode.getSportType());
        map.put("start", createdmode.getStart());
        map.put("end", createdmode.getEnd());
        map.put("signupTime", createdmode.getSignupTime());
        map.put("address", createdmode.getAddress());
        map.put("imgUrl", createdmode.getImgUrl());
        map.put("createrName", createdmode.getCreaterName());
        map.put("createrPhone", createdmode.getCreaterPhone());
        map.put("number", createdmode.getNumber());
        map.put("audit", createdmode.isAudit());
        map.put("detail", createdmode.getDetail());
        NetWorkUtil.getInstance().getZallelinApi().create(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // Only msgCode 1 counts as success. Any other code shows the server's msgInfo
                    // and keeps the screen open, so the user can correct the input and submit
                    // again.
                    if (msg.getMsgCode() == 1) {
                        showToast(getString(R.string.submit_successfully));
                        RxBus.getInstance().post("reload");
                        finish();
                    } else {
                        showToast(msg.getMsgInfo());
                    }
                }, e -> showToast(getString(R.string.Network_not_availa)));
    }
}

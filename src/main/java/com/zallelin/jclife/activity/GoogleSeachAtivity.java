/*
 * Lists places returned by the app's googleSeach call and lets the user pick one to send back to
 * the caller. onCreate builds the list, runs a search with an empty keyword at once, and searches
 * again when a keyword is typed and ok is pressed. Tapping a row only records its text in date,
 * and the next-step button returns that text. Every successful search clears date, so a pick from
 * an older list is never returned.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.SearchAdapter;
import com.zallelin.jclife.model.Search;
import com.zallelin.jclife.model.googleinfo.ResultRoot;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Place picker outside mainland China: Google places around the "Latitude"/"Longitude" extras, or
// matching a typed keyword there; the chosen one goes back as "name,info" with result code 6543.
public class GoogleSeachAtivity extends BaseActivity {
    /**
     * Empty means no place is chosen, and the next-step button will not finish while it stays
     * empty.
     */
    private String date = "";
    private SearchAdapter adapter;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_googleseach);
        editText = findViewById(R.id.EditText_seach);
        RecyclerView list = findViewById(R.id.map_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(this);
        list.setAdapter(adapter);
        // For example, a row named Cafe with info Main St stores "Cafe,Main St".
        adapter.setOnItemClickListener((search, position) -> date = search.getName() + "," + search.getInfo());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ok).setOnClickListener(v -> {
            // An empty field does nothing, so the current list stays on screen.
            if (!TextUtils.isEmpty(editText.getText())) {
                search(editText.getText().toString());
            }
        });
        findViewById(R.id.create_nextstep).setOnClickListener(v -> {
            if (Utils.isFastClick()) {
                return;
            }
            // Shows a toast instead of returning an empty choice.
            if (TextUtils.isEmpty(date)) {
                showToast(getResources().getString(R.string.select_location));
                return;
            }
            setResult(6543, new Intent().putExtra("date", date));
            finish();
        });
        search("");
    }

    private void search(String keyword) {
        Map<String, Object> map = new HashMap<>();
        // The coordinates come from the launching intent as strings and are joined with a comma,
        // e.g. "31.2,121.5".
        map.put("location", getIntent().getStringExtra("Latitude") + "," + getIntent().getStringExtra("Longitude"));
        map.put("radius", 5000);
        map.put("keyword", keyword);
        map.put("key", "YOUR_GOOGLE_MAPS_KEY");
        NetWorkUtil.getInstance().getZallelinApi().googleSeach(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(root -> {
                    List<Search> list = new ArrayList<>();
                    for (ResultRoot.Result r : root.getResults()) {
                        // Places without a name or vicinity are dropped, so every row can supply
                        // both halves of the returned "name,info" text.
                        if (TextUtils.isEmpty(r.getName()) || TextUtils.isEmpty(r.getVicinity())) {
                            continue;
                        }
                        Search s = new Search();
                        s.setName(r.getName());
                        s.setInfo(r.getVicinity());
                        list.add(s);
                    }
                    // The old choice belonged to the list being replaced, so it is discarded along
                    // with that list.
                    date = "";
                    adapter.SetData(list);
                }, e -> showToast(getString(R.string.Network_not_availa)));
    }
}

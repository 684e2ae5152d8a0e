// Stand-in for com.zallelin.countrylibrary.CountryPage (the maker's country code picker): a list of countries with their dialling codes; picking one returns the code as "id" with RESULT_OK.
package com.zallelin.countrylibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryPage extends Activity {
    static final String CODES = "CN86,HK852,MO853,TW886,US1,CA1,GB44,IE353,FR33,DE49,IT39,ES34,PT351,NL31,BE32,LU352,CH41,AT43,"
            + "DK45,SE46,NO47,FI358,IS354,PL48,CZ420,SK421,HU36,RO40,BG359,GR30,TR90,RU7,UA380,BY375,LT370,LV371,EE372,"
            + "HR385,SI386,RS381,IL972,SA966,AE971,QA974,KW965,EG20,MA212,DZ213,TN216,NG234,KE254,ZA27,IN91,PK92,BD880,"
            + "LK94,NP977,JP81,KR82,MN976,VN84,TH66,MY60,SG65,ID62,PH63,KH855,MM95,AU61,NZ64,MX52,BR55,AR54,CL56,CO57,PE51,VE58";
    private static String countryId;

    public void setCountryId(String id) {
        countryId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> codes = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        int start = 0;
        for (String entry : CODES.split(",")) {
            String code = entry.substring(2);
            if (code.equals(countryId)) start = codes.size();
            codes.add(code);
            rows.add(new Locale("", entry.substring(0, 2)).getDisplayCountry() + "  +" + code);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setSelection(start);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("id", codes.get(position)));
                finish();
            }
        });
        setContentView(list);
    }
}

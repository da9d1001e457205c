/*
 * Collects a recipient name, phone, a region of up to four levels (province, city, county, town)
 * and a street address, saves them to shared preferences and finishes with RESULT_OK. Each level's
 * options come from an asynchronous RequestUtils.getAddressData call keyed by the parent level's
 * id. The province list is fetched at start. Confirming a choice in the single-choice dialog
 * stores that level's name and id, blanks the lower levels and fetches the next level. Row
 * clickability is reset through clearClickable and re-enabled level by level as choices are made.
 */
package com.ralsadex.cloud.client;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.bean.AddressDataModel;
import com.ralsadex.cloud.bean.CityEntity;
import com.ralsadex.cloud.bean.CountyEntity;
import com.ralsadex.cloud.bean.ProvinceEntity;
import com.ralsadex.cloud.bean.TownEntity;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.util.UtilSharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also acts as the click listener for the title bar, the four region rows and the confirm button,
 * dispatching on view id in onClick.
 */
public class AddDireActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llGoHome;
    private ImageView titleBack;
    private TextView titleTv;

    private EditText etName;
    private EditText etPhone;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvCounty;
    private TextView tvTown;
    private EditText etAddress;
    private Button btnConfrim;

    private LinearLayout llProvince;
    private LinearLayout llCity;
    private LinearLayout llCounty;
    private LinearLayout llTown;

    /**
     * Server results per level, replaced by the parsed response on each fetch; index i of a list
     * matches index i of the name array of the same level, which is how a dialog index yields both
     * a name and an id.
     */
    List<ProvinceEntity> provinceList;
    List<CityEntity> cityList;
    List<CountyEntity> countyList;
    List<TownEntity> townList;

    /**
     * Display names built in list order; a level's array is set to null when its parent is chosen
     * and stays null until that level's new fetch succeeds.
     */
    String[] provinces;
    String[] cities;
    String[] counties;
    String[] towns;

    /**
     * The selected names start as null; choosing a province sets every lower name and id to "", so
     * after a county is chosen currentTown is either "" or a chosen town.
     */
    String currentProvince, currentCity, currentCounty, currentTown;
    String provinceId = "", cityId = "", countyId = "", townId = "";
    String recName;
    String recPhone;
    String newAddress;
    String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_addr);
        initView();

        initData();
    }

    /**
     * Fetches the top-level provinces with no parent id and leaves only the province row
     * clickable.
     */
    private void initData() {
        getProvinceData(null);

        clearClickable();
    }

    /**
     * Shows the progress dialog until the response or error arrives. On success the parsed list
     * replaces provinceList and provinces is rebuilt in the same order; if the parser returns
     * null, provinces keeps its previous contents. An error only shows the exception message.
     */
    private void getProvinceData(String addressParentId) {
        baseDialog.show();
        provinceList.clear();
        RequestUtils.getAddressData(this, MyApplication.userId, AppsConstant.LEVEL_PROVINCE, addressParentId, new ResponseHandler() {
            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                baseDialog.dismiss();
                provinceList = ResponseUtils.getProvinceData(response);
                if (provinceList != null) {
                    provinces = new String[provinceList.size()];
                    for (int i = 0; i < provinceList.size(); i++) {
                        provinces[i] = provinceList.get(i).provinceName;
                    }
                }
            }

            @Override
            public void onError(Object source, Exception e) {
                baseDialog.dismiss();
                Toast.makeText(AddDireActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as getProvinceData for the city level, keyed by the chosen province id; the caller
     * has already cleared cityList and nulled cities before calling.
     */
    private void getCityData(String addressParentId) {
        baseDialog.show();
        RequestUtils.getAddressData(this, MyApplication.userId, AppsConstant.LEVEL_CITY, addressParentId, new ResponseHandler() {
            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                baseDialog.dismiss();
                cityList = ResponseUtils.getCityData(response);
                if (cityList != null) {
                    cities = new String[cityList.size()];
                    for (int i = 0; i < cityList.size(); i++) {
                        cities[i] = cityList.get(i).cityName;
                    }
                }
            }

            @Override
            public void onError(Object source, Exception e) {
                baseDialog.dismiss();
                Toast.makeText(AddDireActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * County-level fetch keyed by the chosen city id, filling countyList and counties in matching
     * order.
     */
    private void getCountyData(String addressParentId) {
        baseDialog.show();
        RequestUtils.getAddressData(this, MyApplication.userId, AppsConstant.LEVEL_COUNTY, addressParentId, new ResponseHandler() {
            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                baseDialog.dismiss();
                countyList = ResponseUtils.getCountyData(response);

                if (countyList != null) {
                    counties = new String[countyList.size()];
                    for (int i = 0; i < countyList.size(); i++) {
                        counties[i] = countyList.get(i).countyName;
                    }
                }
            }

            @Override
            public void onError(Object source, Exception e) {
                baseDialog.dismiss();
                Toast.makeText(AddDireActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Town-level fetch keyed by the chosen county id; if the parser returns null, towns stays null
     * and the town row shows a toast instead of a dialog.
     */
    private void getTownData(String addressParentId) {
        baseDialog.show();
        RequestUtils.getAddressData(this, MyApplication.userId, AppsConstant.LEVEL_TOWN, addressParentId, new ResponseHandler() {
            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                baseDialog.dismiss();
                townList = ResponseUtils.getTownData(response);
                if (townList != null) {
                    towns = new String[townList.size()];
                    for (int i = 0; i < townList.size(); i++) {
                        towns[i] = townList.get(i).townName;
                    }
                }
            }

            @Override
            public void onError(Object source, Exception e) {
                baseDialog.dismiss();
                Toast.makeText(AddDireActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the views, leaves only the province row clickable and registers this activity as
     * listener for every tappable view.
     */
    private void initView() {
        llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
        titleBack = (ImageView) findViewById(R.id.titleBack);
        titleBack.setImageResource(R.drawable.back);
        titleTv = (TextView) findViewById(R.id.titleText);
        titleTv.setText(R.string.AffirmReplenish);

        etName = (EditText) findViewById(R.id.etName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        tvProvince = (TextView) findViewById(R.id.tvProvince);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvCounty = (TextView) findViewById(R.id.tvCounty);
        tvTown = (TextView) findViewById(R.id.tvTown);
        etAddress = (EditText) findViewById(R.id.etAddress);
        btnConfrim = (Button) findViewById(R.id.btnConfrim);

        llProvince = (LinearLayout) findViewById(R.id.llProvince);
        llCity = (LinearLayout) findViewById(R.id.llCity);
        llCounty = (LinearLayout) findViewById(R.id.llCounty);
        llTown = (LinearLayout) findViewById(R.id.llTown);

        llProvince.setClickable(true);
        llCity.setClickable(false);
        llCounty.setClickable(false);
        llTown.setClickable(false);

        llProvince.setOnClickListener(this);
        llCity.setOnClickListener(this);
        llCounty.setOnClickListener(this);
        llTown.setOnClickListener(this);
        btnConfrim.setOnClickListener(this);
        llGoHome.setOnClickListener(this);

        // Empty lists rather than null, so the clear() calls before the first response arrives
        // have something to act on.
        provinceList = new ArrayList<ProvinceEntity>();
        cityList = new ArrayList<CityEntity>();
        countyList = new ArrayList<CountyEntity>();
        townList = new ArrayList<TownEntity>();
    }

    /**
     * The single-choice dialog does not block, so a row tap only opens it; the chosen value is
     * applied later in ButtonOnClick when 确定 is pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Linear_above_toHome:
                finish();
                break;
            case R.id.llProvince:
                showSingleChoiceDialog("省选择", provinces);
                if (TextUtils.isEmpty(currentProvince) && currentProvince == "") {
                    break;
                }
                llCity.setClickable(true);

                break;
            case R.id.llCity:
                // currentCity here still holds the value from before this dialog, because show
                // returns before the user picks anything.
                showSingleChoiceDialog("市选择", cities);
                if (!TextUtils.isEmpty(currentCity) && currentCity != "") {
                    llCounty.setClickable(true);
                }
                break;
            case R.id.llCounty:
                showSingleChoiceDialog("区县选择", counties);
                if (!TextUtils.isEmpty(currentTown) && currentTown != "") {
                    llTown.setClickable(true);
                }
                break;
            case R.id.llTown:
                // A null towns array means the county's town fetch has not produced a list, so a
                // toast replaces the dialog.
                if (towns != null) {
                    showSingleChoiceDialog("乡镇选择", towns);
                } else {
                    Toast.makeText(this, "此区/县没有乡/镇数据~~~", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnConfrim:
                confrim();
                break;
            default:
                break;
        }

    }

    /**
     * Checks, in order, name, phone, phone format, province, city, county and detail address; the
     * first failure shows its toast and returns without saving. Town is not required.
     */
    private void confrim() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detailAddress = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name) || (name == "")) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone) || (phone == "")) {
            Toast.makeText(this, "收货人联系电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone has already been trimmed, so surrounding spaces do not affect the isPhone
        // match.
        if (!isPhone(phone)) {
            Toast.makeText(this, "电话格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentProvince) || (currentProvince == "")) {
            Toast.makeText(this, "请选择省", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentCity) || (currentCity == "")) {
            Toast.makeText(this, "请选择市", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentCounty) || (currentCounty == "")) {
            Toast.makeText(this, "请选择区县", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(detailAddress) || (detailAddress == "")) {
            Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // Names, detail, then name and phone in brackets: province "A", city "B", county "C", town
        // "" and detail "Road 1" with name "N" and phone "13800000000" give "ABCRoad
        // 1[N][13800000000]".
        newAddress = currentProvince + currentCity + currentCounty + currentTown + detailAddress + "[" + name + "][" + phone + "]";
        //保存选中的地址内容到共享参数
        UtilSharedPreference.saveString(this, "newAddress", newAddress);

        //保存地址详细信息到共享参数
        AddressDataModel addrData = new AddressDataModel();
        addrData.provinceId = provinceId;
        addrData.province = currentProvince;
        addrData.cityId = cityId;
        addrData.city = currentCity;
        addrData.countyId = countyId;
        addrData.county = currentCounty;
        addrData.townId = townId;
        addrData.town = currentTown;
        addrData.detailAddress = detailAddress;
        addrData.contactName = name;
        addrData.phone = phone;
        UtilSharedPreference.saveAddressData(this, addrData);

        // The result carries no extras; the address reaches other code only through the two saved
        // preference entries.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 弹出单选对话框
     *
     * @param title
     * @param data
     */
    private void showSingleChoiceDialog(String title, String[] data) {
        // Item 0 is pre-checked and ButtonOnClick starts at index 0, so pressing 确定 without
        // tapping any item selects the first entry.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);

        ButtonOnClick buttonOnClick = new ButtonOnClick(0, data);
        builder.setSingleChoiceItems(data, 0, buttonOnClick);
        builder.setPositiveButton("确定", buttonOnClick);
        builder.setNegativeButton("取消", buttonOnClick);
        builder.show();
    }

    /**
     * One instance per dialog. It tells which level it serves by comparing its data array with the
     * level arrays by reference, so if a fetch replaces that level's array while the dialog is
     * open, no branch matches and 确定 changes nothing.
     */
    private class ButtonOnClick implements DialogInterface.OnClickListener {
        private int index;
        private String[] data;

        public ButtonOnClick(int index, String[] data) {
            this.index = index;
            this.data = data;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Positive values are list taps and only record the index; the choice is applied
            // only on 确定. The negative button changes nothing.
            if (which >= 0) {
                index = which;
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                // Any exception, such as an index beyond an entity list, is dropped without a
                // message and the dialog just closes, possibly after only some fields were
                // updated.
                try {
                    if (data == provinces) {
                        // All lower rows are disabled first; initTextView then re-enables only the
                        // city row.
                        clearClickable();

                        currentProvince = provinces[index];
                        provinceId = provinceList.get(index).provinceId;
                        initTextView(tvProvince, currentProvince, tvCity, "请选择所在城市", llCity);

                        // The parser can leave cityList null, hence the check before clearing.
                        if (cityList != null) {
                            cityList.clear();
                        }
                        // Nulling cities makes the city dialog and the reference comparison use
                        // the fresh array once getCityData returns.
                        cities = null;
                        getCityData(provinceId);
                    } else if (data == cities) {
                        // The branch runs only when a city list exists, since cityList supplies
                        // the id at the same index.
                        if (cityList != null) {
                            clearClickable();
                            // clearClickable disabled the city row too; it is turned back on so
                            // the city can be changed again.
                            llCity.setClickable(true);

                            currentCity = cities[index];
                            cityId = cityList.get(index).cityId;
                            initTextView(tvCity, currentCity, tvCounty, "请选择所在区/县", llCounty);
                            if (countyList != null) {
                                countyList.clear();
                            }
                            counties = null;
                            getCountyData(cityId);
                        }
                    } else if (data == counties) {
                        if (countyList != null) {
                            clearClickable();
                            // Rows above the county stay enabled after the reset; initTextView
                            // then enables the town row.
                            llCity.setClickable(true);
                            llCounty.setClickable(true);

                            currentCounty = counties[index];
                            countyId = countyList.get(index).countyId;
                            initTextView(tvCounty, currentCounty, tvTown, "请选择所在乡/镇", llTown);
                            if (townList != null) {
                                townList.clear();
                            }
                            towns = null;
                            getTownData(countyId);
                        }
                    } else if (data == towns) {
                        // A town choice is the last level: it sets only the town name and id and
                        // triggers no further fetch.
                        if (townList != null) {
                            currentTown = towns[index];
                            townId = townList.get(index).townId;
                            // Keeps the city and county rows open so those levels can still be
                            // changed after a town is picked.
                            llCity.setClickable(true);
                            llCounty.setClickable(true);
                            initTextView(tvTown, currentTown, null, null, null);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Shows the chosen name in black, resets the next level's text to a hint in the hint
         * colour and enables that level's row; any of the next-level arguments may be null, as for
         * the town. It then blanks the levels below the current one.
         */
        private void initTextView(TextView current, String currentText, TextView next, String nextText, View viewClick) {
            if (current != null) {
                current.setText(currentText);
                current.setTextColor(getResources().getColor(R.color.black));
            }
            if (next != null) {
                next.setText(nextText);
                next.setTextColor(getResources().getColor(R.color.add_dire_hint));
            }
            if (viewClick != null) {
                viewClick.setClickable(true);
            }

            // Choosing a level blanks the names and ids of all levels below it. confrim will then reject
            // the address until city and county are chosen again.
            if (current == tvProvince) {
                currentCity = currentCounty = currentTown = cityId = countyId = townId = "";
                tvCounty.setText("");
                tvTown.setText("");
            } else if (current == tvCity) {
                currentCounty = currentTown = countyId = townId = "";
                tvTown.setText("");
            } else if (current == tvCounty) {
                currentTown = townId = "";
            }
        }
    }

    /**
     * Only the province row stays enabled; callers re-enable the rows below as the chosen levels
     * allow.
     */
    public void clearClickable() {
        llProvince.setClickable(true);
        llCity.setClickable(false);
        llCounty.setClickable(false);
        llTown.setClickable(false);
    }

    /**
     * Matches exactly eleven digits beginning with 1: "13800000000" passes, while "1380000000"
     * (ten digits) and "23800000000" (wrong first digit) fail.
     */
    private boolean isPhone(String inputText) {
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(inputText);
        return m.matches();
    }
}

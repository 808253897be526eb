/*
 * Adds or edits a shipping address. An existing address is loaded only when the "type" extra is
 * "1", and its fields fill the form. The area is picked level by level: pickArea requests the
 * children of the last choice, shows them in a dialog, and repeats until a level comes back empty,
 * then writes the joined names into the area field. save() sends the form, with the address id
 * when editing, and on code 200 returns RESULT_OK and closes.
 */
package com.quaratra.snacks.ui.activity;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.SettlementGoodsBean.UserAddressBean;

import java.util.List;

/**
 * 功能描述：新增（type "0"）或编辑（type "1"，extra "UserAddress"）收货地址；省市县逐级从 searchArea 选择
 */
public class EditAddAddressActivity extends BaseActivity {
    private EditText etName, etPhone, etDetail;
    private TextView tvArea;
    /**
     * Null means add mode; set only from the "UserAddress" extra when type is "1".
     */
    private UserAddressBean address;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_add_address;
    }

    @Override
    protected void initView() {
        setBackVisibility();
        etName = findViewById(R.id.edit_addr_name);
        etPhone = findViewById(R.id.edit_addr_phone);
        etDetail = findViewById(R.id.edit_addr_detail);
        tvArea = findViewById(R.id.edit_addr_area);
        if ("1".equals(getIntent().getStringExtra("type"))) {
            // The extra is a UserAddressBean passed as Serializable by GoodsAddrsActivity.
            address = (UserAddressBean) getIntent().getSerializableExtra("UserAddress");
        }
        setTitleText(address == null ? "新增收货地址" : "编辑收货地址");
        if (address != null) {
            etName.setText(address.getUser_name());
            etPhone.setText(address.getUser_phone());
            tvArea.setText(address.getAddress_area());
            etDetail.setText(address.getAddress_detail());
        }
        // Each tap restarts from the top level with an empty prefix.
        tvArea.setOnClickListener(v -> pickArea(null, ""));
        findViewById(R.id.edit_addr_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
    }

    /** 取 parentId 的下一级地区；没有下一级时 picked 即所选的省市县 */
    private void pickArea(String parentId, final String picked) {
        // The parent id is null for the top level. Each choice passes its own addressId and the
        // name appended to picked. Example: choosing "A", then "B", then "C" and getting an empty
        // list shows "ABC", with no separator. Dismissing a dialog midway leaves the area text
        // unchanged, because tvArea is written only at the last level.
        HttpUtils.getSearchArea(parentId, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) {
                    ToastUtils.showToast(EditAddAddressActivity.this, msg);
                    return;
                }
                final List<JsonObject> areas = new Gson().<BaseListEntity<JsonObject>>fromJson(json, new TypeToken<BaseListEntity<JsonObject>>() {
                }.getType()).getData();
                if (areas.isEmpty()) {
                    tvArea.setText(picked);
                    return;
                }
                String[] names = new String[areas.size()];
                for (int i = 0; i < names.length; i++) {
                    // Each item must carry addressName and addressId keys; the dialog index maps
                    // back to the same list position.
                    names[i] = areas.get(i).get("addressName").getAsString();
                }
                new AlertDialog.Builder(EditAddAddressActivity.this).setItems(names, (dialog, which) ->
                        pickArea(areas.get(which).get("addressId").getAsString(), picked + names[which])).show();
            }

            @Override
            public void onError() {
                ToastUtils.showToast(EditAddAddressActivity.this, "网络故障,请稍后再试");
            }
        });
    }

    private void save() {
        // Name, phone and detail are trimmed, but the area text is sent as shown. The id is null
        // when adding, and the last argument is null, unlike the default-setting call in
        // GoodsAddrsActivity.
        HttpUtils.saveAddress(address == null ? null : address.getUser_address_id(), etName.getText().toString().trim(),
                etPhone.getText().toString().trim(), tvArea.getText().toString(), etDetail.getText().toString().trim(), null, new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String json) {
                        // The server message is shown whether or not the save succeeded; the
                        // screen stays open on failure so the form can be fixed.
                        ToastUtils.showToast(EditAddAddressActivity.this, msg);
                        if (code == 200) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(EditAddAddressActivity.this, "网络故障,请稍后再试");
                    }
                });
    }
}

/*
 * Persists the supplier list and the selected supplier id in the "supplier" preference file
 * through one lazily created instance. The list is stored as a single Gson JSON string and rebuilt
 * from it on read. The selected id is stored as given and is also mirrored into
 * CommonConstant.selectedSupplierId when saved.
 */
package com.valretor.adt.util;

import android.text.TextUtils;

import cn.selrizo.commonlibrary.util.SharedPreferenceUtil;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.login.response.SupplierEntity;

import java.util.List;

/**
 * 供应商相关信息工具类
 */

public class SupplierUtil {

    private static final String NAME_FILE_SUPPLIER = "supplier";
    private static final String KEY_SUPPLIER_JSON = "key_supplier_json";
    private static final String KEY_SELECTED_ID = "key_selected_id";

    private static volatile SupplierUtil sInstance;

    public static SupplierUtil getInstance() {
        if (sInstance == null) {
            synchronized (SupplierUtil.class) {
                if (sInstance == null) {
                    sInstance = new SupplierUtil();
                }
            }
        }
        return sInstance;
    }

    private SupplierUtil() {

    }

    /**
     * 保存供应商列表
     */
    public void saveSuppliers(List<SupplierEntity> suppliers) {
        // A null or empty list writes nothing, so any list stored earlier stays in place.
        if (suppliers != null && !suppliers.isEmpty()) {
            String supplierJson = new Gson().toJson(suppliers);
            SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_SUPPLIER, KEY_SUPPLIER_JSON, supplierJson);
        }
    }

    /**
     * 保存选中的供货商id
     */
    public void saveSelectedSupplierId(String supplierId) {
        if (!TextUtils.isEmpty(supplierId)) {
            // The in-memory copy is set alongside the stored one, but getSelectedSupplierId reads
            // only the preference value.
            CommonConstant.selectedSupplierId = supplierId;
            SharedPreferenceUtil.save(OverAllsituationConstants.sAppContext, NAME_FILE_SUPPLIER, KEY_SELECTED_ID, supplierId);
        }
    }

    /**
     * 获取供应商列表
     */
    public List<SupplierEntity> getSuppliers() {
        String supplierJson = SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_SUPPLIER, KEY_SUPPLIER_JSON);
        List<SupplierEntity> suppliers = null;
        if (!TextUtils.isEmpty(supplierJson)) {
            try {
                // The TypeToken keeps the generic element type, so Gson builds SupplierEntity
                // objects rather than plain maps.
                suppliers = new Gson().fromJson(supplierJson, new TypeToken<List<SupplierEntity>>() {
                }.getType());
            } catch (Exception e) {
                // unreadable data yields no list
            }
        }
        // Returns null, not an empty list, when nothing is stored or the JSON cannot be parsed.
        return suppliers;
    }

    /**
     * 获取默认选中的供货商id
     */
    public String getSelectedSupplierId() {
        return SharedPreferenceUtil.getString(OverAllsituationConstants.sAppContext, NAME_FILE_SUPPLIER, KEY_SELECTED_ID);
    }

    /**
     * 清除所有供应商相关信息
     */
    public void clearAllSupplierInfo() {
        // Removes both keys by clearing the whole file; CommonConstant.selectedSupplierId keeps
        // its last value.
        SharedPreferenceUtil.clear(OverAllsituationConstants.sAppContext, NAME_FILE_SUPPLIER);
    }

}

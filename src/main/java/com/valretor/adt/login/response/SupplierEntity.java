package com.valretor.adt.login.response;

/**
 * One supplier the user works for. Also stored as JSON (Gson) in the supplier preferences.
 */
public class SupplierEntity {

    private String supplierId;
    private String supplierName;

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }
}

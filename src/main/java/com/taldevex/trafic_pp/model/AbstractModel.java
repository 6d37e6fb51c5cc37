/*
 * Base class for models that can be serialized and can write their own fields as a JSON string
 * through Gson.
 */
package com.taldevex.trafic_pp.model;

import com.google.gson.Gson;

import java.io.Serializable;

public abstract class AbstractModel implements Serializable {
    private static final long serialVersionUID = -9208746816454004496L;

    public String toJson() {
        return new Gson().toJson(this);
    }
}

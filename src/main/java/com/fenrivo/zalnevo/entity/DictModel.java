package com.fenrivo.zalnevo.entity;

import com.fenrivo.zalnevo.searchlist.utils.CharacterParser;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A model of a brand in the equipment dictionary: id, name and its A-Z index letter.
 */
public class DictModel implements Serializable {

    private int id;
    private String name;
    private String letter;

    /** Reads {"id", "name"}; the letter comes from the name. */
    public static DictModel newInstance(JSONObject json) throws JSONException {
        DictModel model = new DictModel();
        model.setId(json.getInt("id"));
        model.setName(json.getString("name"));
        return model;
    }

    /** The list as one string, as BrandEntity keeps it; "" for a null or empty list. */
    public static String boxing(List<DictModel> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return ObjectStringUtil.Object2String(new ArrayList<>(list));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.letter = CharacterParser.getInstance().getLetter(name);
    }

    public String getLetter() {
        return letter;
    }
}

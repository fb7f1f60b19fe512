/*
 * Turns server JSON into beans: each subclass reads its own fields in parseJson, and the static
 * helpers create instances by reflection and feed them JSON objects. The response helpers expect a
 * ResponseBean whose data is still the raw JSON string and swap it for one bean or a list, while
 * toString lists fields by reflection.
 */
package com.quavalia.frog.system.bean;

import com.quavalia.frog.R;
import android.text.TextUtils;

import com.quavalia.frog.system.interf.TApplication;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:BaseBean.java<br>
 */
public abstract class BaseBean implements Serializable {
    
    /**
     * Fills this bean's fields from one JSON object; fromJsonString and createBean are its callers
     * here.
     */
    protected abstract void parseJson(JSONObject json) throws JSONException;
    
    /**
     * A null or empty string leaves the bean untouched; bad JSON is only printed, and fields set
     * before parseJson threw stay set.
     */
    public final void fromJsonString(String jsonStr){
        if (jsonStr == null || "".equals(jsonStr))
            return ;
            
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            parseJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Never returns null: empty text or a null class gives an empty list. Text like "[{..},{..}]"
     * yields two beans; a non-array string or an element that is not an object throws
     * JSONException.
     */
    public static ArrayList<? extends BaseBean> parseBeanList(String jsonStr, Class<? extends BaseBean> cl) throws JSONException {
        ArrayList<BaseBean> beanList = new ArrayList<BaseBean>();
        if (TextUtils.isEmpty(jsonStr) || cl == null) return beanList;
        
        JSONArray jsonArray = new JSONArray(jsonStr);
        for (int i = 0; i < jsonArray.length(); i++) {
            beanList.add((BaseBean) createBean(cl, jsonArray.getJSONObject(i)));
        }
        
        return beanList;
    }
    
    /**
     * 解析单个对象
     *
     * @param response
     * @param cls
     */
    @SuppressWarnings("unchecked")
    public static void parseResponseData(ResponseBean response, Class<? extends BaseBean> cls) {
        // Only a success status (10000) is parsed; data must then be a String or the cast throws,
        // a null string becomes null data, and on a parse error data keeps the raw string.
        if (response.isSuccess()) {
            try {
                String json = (String) response.getData();
                BaseBean bean = json == null ? null : createBean(cls, new JSONObject(json));
                response.setData(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 解析list
     *
     * @param response
     * @param cls
     * @param field
     */
    @SuppressWarnings("unchecked")
    public static void parseResponseField(ResponseBean response, Class<? extends BaseBean> cls, String field) {
        // Runs whatever the status; with a field name the array is read from that key of the outer
        // object, otherwise the whole data string must be the array. Any JSONException sets status
        // to JSON_EXCEPTION and the data_error message.
        try {
            String json = (String) response.getData();
            if (field != null && json != null) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.getString(field);
            }
            ArrayList<? extends BaseBean> list = parseBeanList(json, cls);
            response.setData(list);
        } catch (JSONException e) {
            response.setStatus(ResponseBean.JSON_EXCEPTION);
            response.setInfo(TApplication.appContext.getString(R.string.data_error));
            e.printStackTrace();
        }
    }
    
    /**
     * Maps each field declared by the runtime class, not inherited ones, to its value, simple type
     * name and modifiers.
     */
    private static HashMap<String, Object[]> reflectFields(Object obj)
    {
        HashMap<String, Object[]> map = new HashMap<String, Object[]>();
        try
        {
            Class<?> cls = obj.getClass();
            for (Field f : cls.getDeclaredFields())
            {
                f.setAccessible(true);
                Object[] value = new Object[] { f.get(obj), f.getType().getSimpleName(), Modifier.toString(f.getModifiers()) };
                map.put(f.getName(), value);
            }
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return map;
    }
    
    /**
     * Needs an accessible no-argument constructor; if creating fails it returns null, while parse
     * errors propagate.
     */
    private static BaseBean createBean(Class<? extends BaseBean> cl, JSONObject jsonObject) throws JSONException {
        BaseBean bean = null;
        try {
            bean = cl.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        if (bean == null) return null;
        bean.parseJson(jsonObject);
        
        return bean;
    }
    
    @Override
    public String toString() {
        StringBuilder strValue = new StringBuilder(this.getClass().getName());
        strValue.append(reflectFields(this));
        
        return strValue.toString();
    }
}

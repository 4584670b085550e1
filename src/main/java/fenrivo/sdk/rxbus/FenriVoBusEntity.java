/*
 * Envelope posted on the bus: a tag that subscribers match by equality and an untyped payload
 * checked against their requested type.
 */
package fenrivo.sdk.rxbus;

public class FenriVoBusEntity {

    /**
     * 接收的tag
     */
    private String mTag;

    /**
     * 可根据实际业务情况来决定，是用强类型比较好操作，还是用object
     */
    private Object mObject;

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        this.mObject = object;
    }
}

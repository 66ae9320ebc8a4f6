/*
 * Holds five public values set once by the constructor: two id strings, a CSRF token, an array of
 * user ids and a source string.
 */
package com.vellarex.statusdownloader.AppUtil;

public class HeighLightParameter{
    public String[] user_ids;
    public String source;
    public String _uid;
    public String _uuid;
    public String _csrftoken;

    /**
     * Argument order differs from field order: callers pass _uuid before _uid, then the token, the
     * ids and the source.
     */
    public HeighLightParameter(String _uuid,String _uid,String _csrftoken,String[] user_ids,String source) {
        this._uuid = _uuid;
        this._uid = _uid;
        this._csrftoken = _csrftoken;
        this.user_ids = user_ids;
        this.source = source;

    }
}

/*
 * Holds a message's title and content, which Gson fills into the private fields; keys missing from
 * the JSON leave null.
 */
package com.web.base;

import java.io.Serializable;

/**
 * A push message, read by Gson from JSON such as {"title":"…","content":"…"}.
 */
public class MessageInfo implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

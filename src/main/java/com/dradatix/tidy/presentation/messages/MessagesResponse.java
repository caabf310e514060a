/*
 * Holds the parsed reply of the messages query and builds that query's text.
 */
package com.dradatix.tidy.presentation.messages;

import java.util.Date;
import java.util.List;

/**
 * The user's messages, newest first.
 */
public class MessagesResponse {
    public List<Message> messages;

    public static class Message {
        public String id;
        public String title;
        public String body;
        public Date created;
    }

    public static String createQuery() {
        // The requested fields match the four fields of Message.
        return "query messages { messages { id title body created } }";
    }
}

package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

/**
 * Support feedback: the body text and its title.
 */
public class CommentRequest {
    @Expose private String text;
    @Expose private String title;

    public CommentRequest(String text, String title) {
        this.text = text;
        this.title = title;
    }
}

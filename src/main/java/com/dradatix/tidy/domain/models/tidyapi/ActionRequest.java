package com.dradatix.tidy.domain.models.tidyapi;

/**
 * Body of POST /customerpromotions/{id}/action; each subclass carries one action's data.
 */
public class ActionRequest {
}

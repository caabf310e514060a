package com.dradatix.tidy.domain.models.tidyapi;

/**
 * Body of POST /login; each subclass carries the credentials of one sign-in flow.
 */
public class AuthRequest {
}

package com.dradatix.tidy.activity;

/**
 * Base for screens built with AndroidAnnotations.
 */
public abstract class TidyAAActivity extends TidyActivity {
}

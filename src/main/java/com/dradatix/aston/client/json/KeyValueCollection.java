package com.dradatix.aston.client.json;

import java.util.LinkedHashMap;

/**
 * String values by key, in the order the API sent them.
 */
public class KeyValueCollection extends LinkedHashMap<String, String> {
}

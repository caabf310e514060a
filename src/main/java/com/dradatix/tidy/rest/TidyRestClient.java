/*
 * Declares synchronous REST calls that each return the server's response with its body as a raw
 * String. RestClientErrorHandling adds setRestErrorHandler, which TidyApiClientImpl uses, and
 * getRestTemplate exposes the underlying Spring RestTemplate.
 */
package com.dradatix.tidy.rest;

import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.CommentRequest;
import com.dradatix.tidy.domain.models.tidyapi.IncludeLocationRequest;

import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public interface TidyRestClient extends RestClientErrorHandling {

    RestTemplate getRestTemplate();

    ResponseEntity<String> getCustomer();

    ResponseEntity<String> claimInventoryItem(IncludeLocationRequest request, String inventoryItemId);

    ResponseEntity<String> login(AuthRequest details);

    ResponseEntity<String> performAction(String customerPromoId, ActionRequest details);

    ResponseEntity<String> sendFeedback(CommentRequest request);

    ResponseEntity<String> getMerchant();
}

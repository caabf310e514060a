/*
 * Stand-in for the Tidy API: its /graphql endpoint, graphql-java over schema.graphqls with resolvers over TidyState.
 */
package stubs.tidy;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Supplier;

class TidyGraphQL {
    private final GraphQL mGraphQL;

    TidyGraphQL(TidyState state) {
        TypeDefinitionRegistry types;
        try (Reader r = new InputStreamReader(TidyGraphQL.class.getResourceAsStream("schema.graphqls"), StandardCharsets.UTF_8)) {
            types = new SchemaParser().parse(r);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", b -> b
                        .dataFetcher("me", e -> state.me(cid(e)))
                        .dataFetcher("session", e -> state.session(e.getGraphQlContext().get("session")))
                        .dataFetcher("merchant", e -> state.merchant())
                        .dataFetcher("checkIn", e -> state.openCheckIn(cid(e)))
                        .dataFetcher("cards", e -> state.cards(cid(e), e.getArgument("location")))
                        .dataFetcher("spendOptions", e -> state.spendOptions(cid(e), e.getArgument("location"), e.getArgument("supportedActions")))
                        .dataFetcher("menuItems", e -> state.menuItems(cid(e)))
                        .dataFetcher("profileFields", e -> state.profileFields(cid(e), e.getArgument("scope")))
                        .dataFetcher("spendHistory", e -> state.spendHistory(cid(e)))
                        .dataFetcher("messages", e -> state.messages(cid(e))))
                .type("Merchant", b -> b.dataFetcher("paymentsToken", e -> state.paymentsToken(cid(e))))
                .type("Mutation", b -> b
                        .dataFetcher("checkInToV2", e -> result(() -> state.checkInTo(cid(e), e.getArgument("location"),
                                e.getArgument("paymentMethod"), e.getArgument("limit"))))
                        .dataFetcher("updateCheckInV2", e -> result(() -> state.updateCheckIn(cid(e), e.getArgument("paymentMethod"))))
                        .dataFetcher("checkOutOfV2", e -> result(() -> state.checkOut(cid(e))))
                        .dataFetcher("rateLocationV2", e -> result(() -> state.rate(cid(e), e.getArgument("rating"))))
                        .dataFetcher("addPaymentMethodV2", e -> result(() -> state.addPaymentMethod(cid(e), e.getArgument("details"))))
                        .dataFetcher("removePaymentMethodV2", e -> result(() -> state.removePaymentMethod(cid(e), e.getArgument("paymentMethod"))))
                        .dataFetcher("authorizePaymentV2", e -> result(() -> state.authorizePayment(cid(e), e.getArgument("cardId"), e.getArgument("order"))))
                        .dataFetcher("requestPhoneNumberVerification", e -> result(() -> state.requestPhoneVerification(cid(e), e.getArgument("phoneNumber"))))
                        .dataFetcher("verifyPhoneNumber", e -> result(() -> state.verifyPhone(cid(e), e.getArgument("verificationCode")))))
                .build();
        mGraphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(types, wiring)).build();
    }

    private static String cid(DataFetchingEnvironment e) {
        TidyState.Session s = e.getGraphQlContext().get("session");
        return s == null ? null : s.customerId;
    }

    /** A business failure becomes the mutation's error { message } (pointsEarned is non-null for check-out). */
    private static Map<String, Object> result(Supplier<Map<String, Object>> mutation) {
        try {
            return mutation.get();
        } catch (TidyState.Fail f) {
            return TidyState.map("error", TidyState.map("message", f.getMessage()), "pointsEarned", 0);
        }
    }

    /** The response in the GraphQL spec's shape: "errors" only when there are some. */
    Map<String, Object> execute(String query, TidyState.Session session) {
        ExecutionInput.Builder in = ExecutionInput.newExecutionInput().query(query == null ? "" : query);
        if (session != null) in.graphQLContext(Map.of("session", session));
        return mGraphQL.execute(in).toSpecification();
    }
}

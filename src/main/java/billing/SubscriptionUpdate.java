package billing;

/**
 * The subscription update part of the billing flow parameters: the old purchase's token, the
 * replacement mode and the original external transaction id.
 */
public final class SubscriptionUpdate {
    public String token;
    public int mode;
    public String transactionId;
}

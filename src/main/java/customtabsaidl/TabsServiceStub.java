package customtabsaidl;

public abstract class TabsServiceStub {
    // The warm-up transaction.
    public static final int transactionCode = 2;
}

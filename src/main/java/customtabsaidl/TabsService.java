package customtabsaidl;

/**
 * The custom tabs service, as seen from the client.
 */
public interface TabsService {
}

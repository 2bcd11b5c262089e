/*
 * Zero-argument factory that builds one of 30 objects, chosen by the index fixed at construction,
 * each given the same ServiceHolder. Every invoke constructs a fresh instance, so any caching or
 * single-instance behaviour has to come from whoever holds this function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ServiceFactoryLambda extends BaseLambda implements Function0<Object> {
    public final ServiceHolder container;
    public final int index;

    /**
     * index is not validated here, and values outside 0 to 28 fall through to the default branch.
     */
    public ServiceFactoryLambda(ServiceHolder serviceHolder, int index) {
        super(0);
        this.index = index;
        this.container = serviceHolder;
    }

    @Override
    public final Object invoke() {
        // Indexes 5, 8, 11, 17 and 26, and the default branch, build ProviderWrapper with a second
        // argument of 23, 24, 25, 26, 27 and 28 respectively. For example, index 8 yields
        // ProviderWrapper(container, 24).
        switch (this.index) {
            case 0:
                return new ApiProvider(this.container);
            case 1:
                return new RetrofitProvider(this.container);
            case 2:
                return new ClientProvider(this.container);
            case 3:
                return new CacheProvider(this.container);
            case 4:
                return new SessionProvider(this.container);
            case 5:
                return new ProviderWrapper(this.container, 23);
            case 6:
                return new AuthProvider(this.container);
            case 7:
                return new UserProvider(this.container);
            case 8:
                return new ProviderWrapper(this.container, 24);
            case 9:
                return new PurchaseRepository(this.container);
            case 10:
                return new SubscriptionRepository(this.container);
            case 11:
                return new ProviderWrapper(this.container, 25);
            case 12:
                return new ProfileRepository(this.container);
            case 13:
                return new LoginRepository(this.container);
            case 14:
                return new LogoutRepository(this.container);
            case 15:
                return new AccountViewModel(this.container);
            case 16:
                return new HistoryViewModel(this.container);
            case 17:
                return new ProviderWrapper(this.container, 26);
            case 18:
                return new ChangePasswordViewModel(this.container);
            case 19:
                return new UpdateProfileViewModel(this.container);
            case 20:
                return new PlanViewModel(this.container);
            case 21:
                return new BillingConnector(this.container);
            case 22:
                return new PurchaseFlow(this.container);
            case 23:
                return new ReceiptValidator(this.container);
            case 24:
                return new AnalyticsTracker(this.container);
            case 25:
                return new NotificationHelper(this.container);
            case 26:
                return new ProviderWrapper(this.container, 27);
            case 27:
                return new ThemeProvider(this.container);
            case 28:
                return new NavigationController(this.container);
            // Reached for 29 and for any other index, negatives included.
            default:
                return new ProviderWrapper(this.container, 28);
        }
    }
}

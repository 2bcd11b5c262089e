/*
 * Status listener that passes every component it is notified about straight to a static handler in
 * the SDK.
 */
package unnamed;

public final class ConfigStatusListener implements com.mbridge.msdk.config.component.status.a_2 {
    @Override // com.mbridge.msdk.config.component.status.a_2
    public final void a(com.mbridge.msdk.config.component.base.b component) {
        com.mbridge.msdk.system.a_2.b(component);
    }
}

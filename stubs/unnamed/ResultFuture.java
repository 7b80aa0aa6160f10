// Stand-in for CameraX's transformed future (FutureChain).
package unnamed;

public final class ResultFuture extends ProviderFuture {
}

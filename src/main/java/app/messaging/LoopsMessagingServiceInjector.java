package app.messaging;

/**
 * The component that injects LoopsMessagingService (LoopsMessagingServiceBase reads its bindings).
 */
public interface LoopsMessagingServiceInjector {
}

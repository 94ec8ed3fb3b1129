package stubserver;

/**
 * Part of the server replacement (test code): one set of requests it answers. handle returns the
 * answer (req.ok / req.fail / req.http) or null when the request is not one of its own. Register a
 * handler with one line in StubServer.HANDLERS.
 */
public interface Handler {
    Req.Reply handle(Req req) throws Exception;
}

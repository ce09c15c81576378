// Stand-in for Flutter's BasicMessageChannel.Reply.
package channels;

public interface Reply {
    void onHandledReply(Object reply);
}

// Stand-in for Firestore's v1 batch response message: one read time and a result per document.
package proto;

import com.google.protobuf.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class BatchResponse {
    private final Timestamp readTime;
    private final List<Result> results;

    public BatchResponse(Timestamp readTime, List<Result> results) {
        this.readTime = readTime;
        this.results = new ArrayList<>(results);
    }

    public Timestamp getReadTime() {
        return readTime;
    }

    public int getResultCount() {
        return results.size();
    }

    public Result getResult(int index) {
        return results.get(index);
    }

    /** One document: its full resource name and, when it exists, its update time. */
    public static final class Result {
        /** projects/{project}/databases/{database}/documents/{path} */
        public final String name;
        /** Null when the document is missing. */
        public final Timestamp updateTime;

        public Result(String name, Timestamp updateTime) {
            this.name = name;
            this.updateTime = updateTime;
        }
    }
}

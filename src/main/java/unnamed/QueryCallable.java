/*
 * Runs one query request through the database's query runner inside a trace section and returns
 * the resulting list, closing the section whether the query succeeds or throws.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final BarcodeAnalyzer db;
    public final QueryRequest request;

    public QueryCallable(BarcodeAnalyzer db, QueryRequest request) {
        this.db = db;
        this.request = request;
    }

    @Override
    public final Object call() throws QueryException {
        QueryRequest request = this.request;
        AnalyzerBase db = this.db;
        HashMap map = TraceSection.SECTIONS;
        TraceGuard.check();
        int level = TraceConfig.level;
        TraceGuard.check();
        TraceSection section;
        // The section is either TraceSections.DISABLED or a named section created once in the
        // shared SECTIONS map and reused on later calls.
        if (!Boolean.parseBoolean("")) {
            section = TraceSections.DISABLED;
        } else {
            HashMap sections = TraceSection.SECTIONS;
            if (sections.get("") == null) {
                sections.put("", new TraceSection(""));
            }
            section = (TraceSection) sections.get("");
        }
        section.begin();
        List list;
        try {
            list = db.queryRunner.run(request);
        } catch (Throwable th) {
            // If closing fails after the query failed, the close error is attached to the query
            // error as suppressed through reflection, and the query error is rethrown; a failure
            // to attach is ignored.
            try {
                section.close();
            } catch (Throwable closeError) {
                try {
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, closeError);
                } catch (Exception ignored) {
                }
            }
            throw th;
        }
        section.close();
        return list;
    }
}

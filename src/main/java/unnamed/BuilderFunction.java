/*
 * Function that takes a ProfilingInfo and returns a copy of the held EventRecord whose
 * application's execution record carries that profiling info. The execution record, the
 * application and the event are rebuilt through their builders in that order.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

public final class BuilderFunction implements Function {
    public final EventRecord builder;

    public BuilderFunction(EventRecord builder) {
        this.builder = builder;
    }

    @Override
    public final Object apply(Object obj) {
        ProfilingInfo profilingInfo = (ProfilingInfo) obj;
        EventRecord eventRecord = this.builder;
        EventRecordBuilder eventBuilder = eventRecord.toBuilder();
        ApplicationRecord application = eventRecord.application;
        ApplicationRecordBuilder applicationBuilder = application.toBuilder();
        // Assumes the application is an ApplicationRecordImpl whose execution is an
        // ExecutionRecord; other types fail the cast.
        ExecutionRecord execution = (ExecutionRecord) ((ApplicationRecordImpl) application).execution;
        List entries = execution.entries;
        ErrorInfo error = execution.error;
        ExitInfo exitInfo = execution.exitInfo;
        SignalInfo signal = execution.signal;
        List binaries = execution.binaries;
        // The binaries list is required: when it is null, ErrorHelper.fail reports the missing
        // binaries property and null is returned instead of an event.
        if (binaries == null) {
            StringBuilder missing = new StringBuilder();
            if (binaries == null) {
                missing.append(" binaries");
            }
            ErrorHelper.fail(CommonUtils.concatWith("Missing required properties:", missing));
            return null;
        }
        applicationBuilder.execution = new ExecutionRecord(entries, error, exitInfo, profilingInfo, signal, binaries);
        eventBuilder.application = applicationBuilder.build();
        return eventBuilder.build();
    }
}

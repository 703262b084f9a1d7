/*
 * Value record of six parts of an execution report, held in final fields, with field-wise equals,
 * a matching hashCode and a readable toString. The first four fields may be null and are compared
 * and hashed null-safely. Signal and binaries are dereferenced directly, so they must be non-null
 * whenever equals or hashCode runs.
 */
package unnamed;

import java.util.List;

public final class Execution extends ExecutionBase
{

    public final List threads;

    public final ExecutionThreads exception;

    public final AppExitInfo appExitInfo;

    public final ProfilingInfo profilingManagerInfo;

    public final SignalInfo signal;

    public final List binaries;

    public Execution(List list, ExecutionThreads executionthreads, AppExitInfo appexitinfo, ProfilingInfo profilingmanagerinfo, SignalInfo signalinfo, List binaryList)
    {
        threads = list;
        exception = executionthreads;
        appExitInfo = appexitinfo;
        profilingManagerInfo = profilingmanagerinfo;
        signal = signalinfo;
        binaries = binaryList;
    }

    public final boolean equals(Object obj)
    {
        // Identity returns true at once, and anything that is not an ExecutionBase is unequal.
        if (obj != this)
        {
            if (obj instanceof ExecutionBase)
            {
                obj = (ExecutionBase)obj;
                List list = threads;
                // Two nulls count as equal here and in the next three checks, while a null on one
                // side only makes the objects unequal.
                if (list == null ? ((Execution) (obj)).threads == null : list.equals(((Execution) (obj)).threads))
                {
                    ExecutionThreads executionthreads = exception;
                    if (executionthreads == null ? ((Execution) (obj)).exception == null : executionthreads.equals(((Execution) (obj)).exception))
                    {
                        AppExitInfo appexitinfo = appExitInfo;
                        if (appexitinfo == null ? ((Execution) (obj)).appExitInfo == null : appexitinfo.equals(((Execution) (obj)).appExitInfo))
                        {
                            ProfilingInfo profilingmanagerinfo = profilingManagerInfo;
                            if (profilingmanagerinfo == null ? ((Execution) (obj)).profilingManagerInfo == null : profilingmanagerinfo.equals(((Execution) (obj)).profilingManagerInfo))
                            {
                                obj = (Execution)obj;
                                SignalInfo signalinfo = ((Execution) (obj)).signal;
                                // signal.equals and binaries.equals run on this object's fields
                                // without null checks, so a null in either throws here.
                                if (signal.equals(signalinfo) && binaries.equals(((Execution) (obj)).binaries))
                                {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        } else
        {
            return true;
        }
    }

    public final int hashCode()
    {
        // j stays 0 and stands in for a null profilingManagerInfo below.
        int j = 0;
        List list = threads;
        int i;
        if (list == null)
        {
            i = 0;
        } else
        {
            i = list.hashCode();
        }
        // Each field is folded in as h = (h ^ fieldHash) * 1000003, starting from h = 1000003
        // (0xf4243), with 0 for nulls and int overflow simply wrapping. Binaries, the last field,
        // is XORed in without a final multiply. A null threads thus gives 1000003 * 1000003
        // wrapped to an int.
        i = (i ^ 0xf4243) * 1000003;
        ExecutionThreads executionthreads = exception;
        int k;
        if (executionthreads == null)
        {
            k = 0;
        } else
        {
            k = executionthreads.hashCode();
        }
        k = (i ^ k) * 1000003;
        AppExitInfo appexitinfo = appExitInfo;
        int l;
        if (appexitinfo == null)
        {
            l = 0;
        } else
        {
            l = appexitinfo.hashCode();
        }
        l = (k ^ l) * 1000003;
        ProfilingInfo profilingmanagerinfo = profilingManagerInfo;
        if (profilingmanagerinfo == null)
        {
            i = j;
        } else
        {
            i = profilingmanagerinfo.hashCode();
        }
        return ((i ^ l) * 1000003 ^ signal.hashCode()) * 1000003 ^ binaries.hashCode();
    }

    /**
     * Lists all six fields in declaration order, and StringBuilder.append prints any null field as
     * "null".
     */
    public final String toString()
    {
        List list = threads;
        ExecutionThreads executionthreads = exception;
        AppExitInfo appexitinfo = appExitInfo;
        ProfilingInfo profilingmanagerinfo = profilingManagerInfo;
        SignalInfo signalinfo = signal;
        List binaryList = binaries;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("Execution{threads=");
        stringbuilder.append(list);
        stringbuilder.append(", exception=");
        stringbuilder.append(executionthreads);
        stringbuilder.append(", appExitInfo=");
        stringbuilder.append(appexitinfo);
        stringbuilder.append(", profilingManagerInfo=");
        stringbuilder.append(profilingmanagerinfo);
        stringbuilder.append(", signal=");
        stringbuilder.append(signalinfo);
        stringbuilder.append(", binaries=");
        stringbuilder.append(binaryList);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }
}

/*
 * Holds counters for one push connection session, covering traffic, reconnects, connection time,
 * battery and network, and serializes them by hand through Externalizable. The stream begins with
 * the class name and a version number so readExternal can reject foreign or corrupt data. Fields
 * that later versions added are read only when the version says they are present. toString renders
 * start and stop times and durations for logging.
 */
package com.evbenex.sdk.push

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput
import java.util.Calendar
import java.util.Locale

class PushStatEntry : Externalizable {
    var pid = 0

    var tid = 0

    /**
     * -1 marks an unset time; with both unset, duration() returns 0.
     */
    var start : Long = -1

    var stop : Long = -1

    var readBytes : Long = 0
    var writeBytes : Long = 0

    var readCount : Long = 0
    var writeCount : Long = 0

    var reconnect : Long = 0
    var totalConnectionTime : Long = 0

    var battery : Float = 0F

    var network : String = ""

    /**
     * Reads in exactly the order writeExternal writes; readBytes and readCount come before
     * writeBytes, unlike the declaration order.
     */
    override fun readExternal(input: ObjectInput) {
        val classId = input.readUTF()
        if (javaClass.name != classId) {
            throw ClassNotFoundException("expect: ${javaClass.name}, got: $classId")
        }
        val version = input.readInt()
        if (version <= 0) {
            throw RuntimeException("bad version code from stream")
        }
        pid = input.readInt()
        tid = input.readInt()
        start = input.readLong()
        stop = input.readLong()
        readBytes = input.readLong()
        readCount = input.readLong()
        writeBytes = input.readLong()
        writeCount = input.readLong()
        reconnect = input.readLong()
        totalConnectionTime = input.readLong()
        network = input.readUTF()
        // Version 1 data has no battery value, which then stays at its default 0.
        if (version >= 2) {
            battery = input.readFloat()
        }
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeUTF(javaClass.name)
        // Raise this and add a matching version check in readExternal whenever a field is
        // appended, so older streams still load.
        val version = 2
        output.writeInt(version)
        output.writeInt(pid)
        output.writeInt(tid)
        output.writeLong(start)
        output.writeLong(stop)
        output.writeLong(readBytes)
        output.writeLong(readCount)
        output.writeLong(writeBytes)
        output.writeLong(writeCount)
        output.writeLong(reconnect)
        output.writeLong(totalConnectionTime)
        // writeUTF throws for strings whose modified UTF-8 form exceeds 65535 bytes.
        output.writeUTF(network)
        if (version >= 2) {
            output.writeFloat(battery)
        }
    }

    fun duration() : Long {
        return stop - start
    }

    override fun toString() : String {
        val stinfo = StringBuilder()
        val t = Calendar.getInstance()
        stinfo.append("PTS [pid=$pid, tid=$tid, network: $network, ")
        t.timeInMillis = start
        // If formatting throws, the raw millisecond value is shown instead.
        val dt = try {
            String.format(Locale.ENGLISH, "%tm-%td %tH:%tM:%tS.%tL", t, t, t, t, t, t)
        } catch (ex: Exception) {
            "$start"
        }
        stinfo.append(dt)
        stinfo.append(" --> ")
        t.timeInMillis = stop
        val dt2 = try {
            String.format(Locale.ENGLISH, "%tm-%td %tH:%tM:%tS.%tL", t, t, t, t, t, t)
        } catch (ex: Exception) {
            "$stop"
        }
        stinfo.append(dt2)
        stinfo.append(", d=")
        // For example, a 1500 ms session prints as 1.500s.
        stinfo.append(String.format(Locale.ENGLISH, "%04.3f", duration()/ 1000f))
        stinfo.append("s")
        stinfo.append(",")
        stinfo.append("R: $readBytes bytes $readCount pkts")
        stinfo.append(",")
        stinfo.append("W: $writeBytes bytes $writeCount pkts")
        stinfo.append(", con: $reconnect")
        // Unlike the other numbers, this uses the default locale, so the decimal separator can
        // differ.
        stinfo.append(", totalTime: ${String.format("%04.3f", totalConnectionTime / 1000f)}s")
        stinfo.append(", batt: $battery]")
        return stinfo.toString()
    }
}

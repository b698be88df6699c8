/*
 * Holds references to three databases, VcpDataBase, VcpNfsDataBase and VcpVvolDataBase, and each
 * starts null until its setter runs. Only setVcpDB takes the ReentrantLock, releasing it in
 * finally. The other setters and all the getters access their fields without taking the lock.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DataBase {
    private VcpDataBase vcpDB = null;
    private final Lock lock = new ReentrantLock();
    
    private VcpNfsDataBase vcpNfsDb = null; 
    
    private VcpVvolDataBase vcpVvolDb = null;    
    
    public void setVcpDB(VcpDataBase db) {
        // The finally block releases the lock on every exit from the try, including when an
        // exception is thrown.
        try {
            this.lock.lock();
            this.vcpDB = db;
        }
        finally {
            this.lock.unlock();
        }
    }
    
    public VcpVvolDataBase getVcpVvolDb() {
        return this.vcpVvolDb;
    }

    public void setVcpVvolDb(VcpVvolDataBase db) {
        this.vcpVvolDb = db;
    }
    
    public VcpDataBase getVcpDB() {
        return this.vcpDB;
    }

    public void setVcpNfsDb(VcpNfsDataBase db) {
        this.vcpNfsDb = db;
    }
    
    public VcpNfsDataBase getVcpNfsDb() {
        return this.vcpNfsDb;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("vcpDB", vcpDB);
        sb.append("lock", lock);
        sb.append("vcpVvolDb", vcpVvolDb);
        sb.append("vcpNfsDb", vcpNfsDb);
        return sb.toString();
    }
}

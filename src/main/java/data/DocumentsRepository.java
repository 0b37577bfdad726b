/*
 * Hands out a LiveData of the stored documents with no car. It reads them through the DocumentDao
 * held by DriverRepository's document holder.
 */
package data;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.Document;

import java.util.List;

import driver.repository.DriverRepository;

/**
 * The driver's own documents, as stored: those of no car.
 */
public class DocumentsRepository {

    public static LiveData<List<Document>> documents() {
        return DriverRepository.getInstance().documentStore.documentStore.observeUnassigned();
    }
}

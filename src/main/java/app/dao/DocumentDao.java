/*
 * Declares document access on top of BaseDao: LiveData watchers for one document, a car's
 * documents, all documents or unassigned ones, plus blocking lookup and update; DocumentDaoImpl
 * implements it.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.Document;

import java.util.List;

import app.data.BaseDao;

public abstract class DocumentDao extends BaseDao<Document> {

    public abstract LiveData<Document> observeById(String id);

    public abstract Document getById(String id);

    public abstract LiveData<List<Document>> observeByCarId(String carId);

    public abstract LiveData<List<Document>> observeAll();

    public abstract LiveData<List<Document>> observeUnassigned();

    public abstract void update(Document document);
}

/*
 * Standalone generator run at build time: it declares a version 6 schema, matching
 * DaoMaster.SCHEMA_VERSION, with five entities and writes generated DAO sources for the package
 * given to Schema.
 */
package com.sohu.sohulive.db.generator;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

public class GreenDaoGenerator {
    public static void main(String[] args) throws Exception {
        Schema   schema   = new Schema(6, "com.tiantianlexue.student.db");
        Entity   entity;

        entity = schema.addEntity("BookEntity");
        // The id is non-null but not autoincrement, so the caller must supply it.
        entity.addIdProperty().notNull();
        entity.addDateProperty("lastUsedTime");

        entity = schema.addEntity("LessonEntity");
        // Unlike the other entities, this id is a primary key the database assigns through
        // autoincrement.
        entity.addIdProperty().notNull().primaryKey().autoincrement();
        // These three id columns are indexed for lookups by lesson, book or topic.
        entity.addIntProperty("lessonId").index();
        entity.addIntProperty("bookId").index();
        entity.addIntProperty("topicId").index();
        entity.addIntProperty("status");
        entity.addStringProperty("checkSum");
        entity.addDateProperty("ctime");


        entity = schema.addEntity("StudentHomeworkEntity");
        entity.addIdProperty().notNull();
        entity.addIntProperty("status");
        entity.addDateProperty("ctime");


        entity = schema.addEntity("SelectAnswer");
        entity.addIdProperty().notNull();
        entity.addIntProperty("questionId");
        // The selected ids are stored together in one string column rather than as related rows.
        entity.addStringProperty("selectIdList");



        entity = schema.addEntity("Evaluation");
        entity.addIdProperty().notNull();
        entity.addIntProperty("homeworkId");
        entity.addIntProperty("questionId");
        entity.addDoubleProperty("machineScore");
        entity.addStringProperty("wordScoreList");



        // The output path is relative, so the program has to run from the project root for the
        // files to land in the app sources.
        new DaoGenerator().generateAll(schema, "./app/src/main/java/");
    }
}

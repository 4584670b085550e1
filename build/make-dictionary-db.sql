-- Product dictionary bundled as src/main/res/raw/target (copied to databases/target.db by
-- searchlist.prdContrller.util.DBUtils). Tables and columns are those of the fenrivo.green.dao DAOs
-- that read it; user_version is the DBHelper version (294), so opening the file creates nothing.
-- Remake:  rm -f src/main/res/raw/target && sqlite3 src/main/res/raw/target < build/make-dictionary-db.sql
PRAGMA page_size = 1024;
PRAGMA user_version = 294;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('zh_CN');

CREATE TABLE "AREA" ("id" TEXT,"parentId" TEXT,"name" TEXT,"enFirstChar" TEXT,"weight" INTEGER,"virtual" TEXT);
CREATE TABLE "BRAND" ("id" TEXT,"name" TEXT,"enFirstChar" TEXT,"weight" INTEGER,"hot" TEXT,"imageUrl" TEXT,"seriesCount" INTEGER);
CREATE TABLE "CATEGORY" ("id" TEXT,"parentId" TEXT,"name" TEXT,"enFirstChar" TEXT,"weight" INTEGER,"hot" TEXT,"imageURL" TEXT);
CREATE TABLE "MODEL" ("id" TEXT,"parentId" TEXT,"name" TEXT,"enFirstChar" TEXT,"weight" INTEGER,"hot" TEXT);
CREATE TABLE "CATEGORY_BRAND_MODEL" ("brandId" TEXT,"categoryId" TEXT,"modelId" TEXT,"isHotCategory" TEXT,"isHotBrand" TEXT,"categoryWeight" INTEGER,"brandWeight" INTEGER);
CREATE TABLE "APP_CATEGORY_BRAND_MODEL" ("categoryId" TEXT,"brandId" TEXT,"modelId" TEXT,"isHotCategory" INTEGER,"categoryWeight" INTEGER,"isHotBrand" INTEGER,"brandWeight" INTEGER);
CREATE TABLE "SORT" ("id" TEXT,"name" TEXT,"weight" INTEGER);
CREATE TABLE "FILTER" ("id" TEXT,"parentId" TEXT,"name" TEXT,"weight" INTEGER,"multipleChoice" TEXT);
CREATE TABLE "CATEGORY_FILTER" ("filterId" TEXT,"categoryId" TEXT);
CREATE TABLE "FILTER_NEW" ("id" TEXT,"parentId" TEXT,"name" TEXT,"weight" INTEGER,"multipleChoice" TEXT,"enName" TEXT);
CREATE TABLE "CATEGORY_FILTER_NEW" ("filterId" TEXT,"categoryId" TEXT);
CREATE TABLE "HOT_FILTER" ("id" TEXT,"name" TEXT,"weight" INTEGER);
CREATE TABLE "CATEGORY_HOT_FILTER" ("categoryid" TEXT,"filterid" TEXT,"randomseek" INTEGER NOT NULL ,"minval" INTEGER NOT NULL ,"maxval" INTEGER NOT NULL ,"stepval" INTEGER NOT NULL ,"unlimited" INTEGER NOT NULL ,"unitstr" TEXT,"filtername" TEXT);
CREATE TABLE "EQ_PROPERTY" ("id" TEXT,"parentId" TEXT,"name" TEXT,"title" TEXT,"type" TEXT,"unit" TEXT,"regular" TEXT,"weight" TEXT);
CREATE TABLE "CATEGORY_EQPROPERTY" ("categoryId" TEXT,"eqPropertyId" TEXT,"weight" TEXT);
CREATE TABLE "MAINTAIN_SERVICE_TYPE_MODEL" ("id" TEXT,"name" TEXT,"multipleChoice" TEXT,"weight" INTEGER);
CREATE TABLE "VERSION" ("dbVersion" TEXT,"dataVersion" TEXT,"LastUpdateTime" TEXT);

INSERT INTO VERSION VALUES ('1','1','2026-12-01 00:00:00');

-- Categories: parentId -1 is the first level.
INSERT INTO CATEGORY VALUES
 ('4','-1','挖掘机','W',1,'true',''),
 ('2','-1','装载机','Z',2,'true',''),
 ('3','-1','起重机','Q',3,'false',''),
 ('11','4','小型挖掘机','X',1,'true',''),
 ('12','4','中型挖掘机','Z',2,'false',''),
 ('21','2','轮式装载机','L',1,'true',''),
 ('31','3','汽车起重机','Q',1,'false','');

INSERT INTO BRAND VALUES
 ('1','三一','S',1,'true','',0),
 ('2','徐工','X',2,'true','',0),
 ('3','卡特彼勒','K',3,'true','',0),
 ('4','柳工','L',4,'false','',0),
 ('5','小松','X',5,'false','',0);

-- Series have the brand as parent; models have the series as parent.
INSERT INTO MODEL VALUES
 ('101','1','SY75','S',1,'true'),
 ('102','1','SY215','S',2,'false'),
 ('103','1','STC250','S',3,'false'),
 ('201','2','XE60','X',1,'true'),
 ('202','2','LW500','L',2,'false'),
 ('301','3','320','3',1,'true'),
 ('401','4','CLG856','C',1,'false'),
 ('501','5','PC200','P',1,'false'),
 ('10101','101','SY75C','S',1,'true'),
 ('10201','102','SY215C','S',1,'false'),
 ('20101','201','XE60DA','X',1,'false'),
 ('30101','301','320GC','3',1,'true');

-- One row per category level, brand and series.
INSERT INTO CATEGORY_BRAND_MODEL VALUES
 ('1','4','101','true','true',1,1),('1','11','101','true','true',1,1),
 ('1','4','102','true','true',1,1),('1','12','102','false','true',2,1),
 ('1','3','103','false','true',3,1),('1','31','103','false','true',1,1),
 ('2','4','201','true','true',1,2),('2','11','201','true','true',1,2),
 ('2','2','202','true','true',2,1),('2','21','202','true','true',1,1),
 ('3','4','301','true','true',1,3),('3','12','301','false','true',2,3),
 ('4','2','401','true','false',2,2),('4','21','401','true','false',1,2),
 ('5','4','501','true','false',1,4),('5','12','501','false','false',2,4);

INSERT INTO APP_CATEGORY_BRAND_MODEL VALUES
 ('4','1','101',1,1,1,1),('4','1','102',1,1,1,1),('4','2','201',1,1,1,2),
 ('4','3','301',1,1,1,3),('4','5','501',1,1,0,4),('2','2','202',1,2,1,1),('2','4','401',1,2,0,2),
 ('3','1','103',0,3,1,1);

-- Provinces have parentId -1, cities the province, counties the city.
INSERT INTO AREA VALUES
 ('11','-1','北京','B',1,'false'),
 ('31','-1','上海','S',2,'false'),
 ('32','-1','江苏','J',3,'false'),
 ('37','-1','山东','S',4,'false'),
 ('44','-1','广东','G',5,'false'),
 ('1101','11','北京市','B',1,'false'),
 ('3101','31','上海市','S',1,'false'),
 ('3201','32','南京','N',1,'false'),
 ('3202','32','无锡','W',2,'false'),
 ('3205','32','苏州','S',3,'false'),
 ('3701','37','济南','J',1,'false'),
 ('3702','37','青岛','Q',2,'false'),
 ('4401','44','广州','G',1,'false'),
 ('4403','44','深圳','S',2,'false'),
 ('110105','1101','朝阳区','C',1,'false'),
 ('310115','3101','浦东新区','P',1,'false'),
 ('320102','3201','玄武区','X',1,'false'),
 ('320104','3201','秦淮区','Q',2,'false'),
 ('370102','3701','历下区','L',1,'false'),
 ('440106','4401','天河区','T',1,'false'),
 ('440305','4403','南山区','N',1,'false');

INSERT INTO SORT VALUES
 ('1','最新发布',1),('2','价格最低',2),('3','价格最高',3),('4','年限最短',4),('5','小时数最少',5);

-- Filters: parentId 0 is a filter, its children are the values to pick.
INSERT INTO FILTER VALUES
 ('1','0','吨位',1,'false'),
 ('101','1','6吨以下',1,'false'),('102','1','6-13吨',2,'false'),('103','1','13-30吨',3,'false'),('104','1','30吨以上',4,'false'),
 ('2','0','年限',2,'false'),
 ('201','2','1年以内',1,'false'),('202','2','1-3年',2,'false'),('203','2','3年以上',3,'false');
INSERT INTO CATEGORY_FILTER VALUES
 ('1','4'),('1','11'),('1','12'),('2','4'),('2','2'),('2','3'),('2','11'),('2','12'),('2','21'),('2','31');

-- Current filters (the list's dropdowns and the drawer): groups as the list code names them (1 price, 2 hours,
-- 5 tonnage; the hot filter of other categories names its own), values with the ids the search sends as "more".
INSERT INTO FILTER_NEW VALUES
 ('1','0','价格',1,'false','price'),
 ('401','1','10万以下',1,'false','0-10'),('402','1','10-30万',2,'false','10-30'),('403','1','30-50万',3,'false','30-50'),('404','1','50万以上',4,'false','50-'),
 ('2','0','小时数',2,'false','hours'),
 ('301','2','2000小时以下',1,'false','0-2000'),('302','2','2000-5000小时',2,'false','2000-5000'),('303','2','5000-10000小时',3,'false','5000-10000'),('304','2','10000小时以上',4,'false','10000-'),
 ('3','0','年限',3,'false','years'),
 ('201','3','1年以内',1,'false','0-1'),('202','3','1-3年',2,'false','1-3'),('203','3','3年以上',3,'false','3-'),
 ('5','0','吨位',5,'false','tonnage'),
 ('101','5','6吨以下',1,'false','0-6'),('102','5','6-13吨',2,'false','6-13'),('103','5','13-30吨',3,'false','13-30'),('104','5','30吨以上',4,'false','30-');
INSERT INTO CATEGORY_FILTER_NEW VALUES
 ('3','4'),('5','4'),('3','11'),('5','11'),('3','12'),('5','12'),('3','2'),('3','21'),('3','3'),('3','31');

INSERT INTO HOT_FILTER VALUES ('1','准新机',1),('2','个人设备',2),('3','可验机',3);

-- The hot filter of categories other than excavators; category 0 is the default.
INSERT INTO CATEGORY_HOT_FILTER VALUES
 ('0','3',0,0,0,0,0,'年','年限');

-- Publish form properties; category 0 holds the ones every category asks for.
INSERT INTO EQ_PROPERTY VALUES
 ('1','0','deviceYear','出厂年限','year','','','1'),
 ('2','0','deviceHour','表显小时数','number','小时','^[0-9]{1,6}$','2'),
 ('3','0','deviceTonnage','吨位','number','吨','^[0-9]{1,3}(\.[0-9])?$','3');
INSERT INTO CATEGORY_EQPROPERTY VALUES
 ('0','1','1'),('0','2','2'),('4','1','1'),('4','2','2'),('4','3','3'),('2','1','1'),('2','2','2');

INSERT INTO MAINTAIN_SERVICE_TYPE_MODEL VALUES
 ('1','发动机维修','false',1),('2','液压系统维修','false',2),('3','保养','false',3);

-- The prebuilt database that BaseDatosHelper copies from the assets; the build turns this file
-- into the asset "plantasbd" with sqlite3.
CREATE TABLE Plantas (_id INTEGER PRIMARY KEY, Titulo TEXT, Autor TEXT, Descripcio TEXT, Img TEXT,
    Familia TEXT, Indicaciones TEXT);
CREATE TABLE Enfermedades (_id INTEGER PRIMARY KEY, nom TEXT, desc TEXT);
CREATE TABLE Recetas (_id INTEGER PRIMARY KEY, titulo TEXT, autor TEXT, ingredientes TEXT, planta TEXT,
    texto TEXT);
CREATE TABLE Preparacion (Titulo TEXT, Texto TEXT);
CREATE TABLE tienda (_id INTEGER PRIMARY KEY, user TEXT, pwd TEXT, codpostal TEXT, ciudad TEXT,
    poblacion TEXT, mail TEXT, numero TEXT, calle TEXT);

INSERT INTO Plantas VALUES (1, 'Manzanilla', 'Matricaria chamomilla L.',
    'Hierba anual de hasta 50 cm, con flores de centro amarillo y pétalos blancos. Se usan las <b>flores secas</b>, calmantes y digestivas.',
    'manzanilla', 'Asteráceas#SALTOLINEA(Compuestas)', 'Insomnio, Digestión pesada, Ansiedad');
INSERT INTO Plantas VALUES (2, 'Menta', 'Mentha x piperita L.',
    'Planta vivaz y aromática de hojas dentadas. Sus <b>hojas</b> alivian los gases y despejan las vías respiratorias.',
    'menta', 'Lamiáceas#SALTOLINEA(Labiadas)', 'Digestión pesada, Resfriado');
INSERT INTO Plantas VALUES (3, 'Tila', 'Tilia platyphyllos Scop.',
    'Árbol de gran porte cuyas <b>flores con bráctea</b> se recogen a principios del verano. Sedante suave y sudorífica.',
    'tila', 'Malváceas', 'Insomnio, Ansiedad, Resfriado');
INSERT INTO Plantas VALUES (4, 'Romero', 'Rosmarinus officinalis L.',
    'Arbusto mediterráneo de hojas estrechas y perennes. Sus <b>sumidades floridas</b> estimulan la digestión y, en uso externo, alivian los dolores musculares.',
    'romero', 'Lamiáceas#SALTOLINEA(Labiadas)', 'Dolor muscular, Digestión pesada');
INSERT INTO Plantas VALUES (5, 'Eucalipto', 'Eucalyptus globulus Labill.',
    'Árbol de crecimiento rápido. Sus <b>hojas adultas</b> contienen un aceite esencial balsámico y expectorante.',
    'eucalipto', 'Mirtáceas', 'Resfriado, Dolor muscular');

INSERT INTO Enfermedades VALUES (1, 'Insomnio', 'Dificultad para conciliar o mantener el sueño. Conviene cenar ligero y tomar una <b>infusión relajante</b> antes de acostarse.');
INSERT INTO Enfermedades VALUES (2, 'Digestión pesada', 'Sensación de plenitud y molestias tras las comidas. Ayudan las plantas <b>carminativas</b> tomadas después de comer.');
INSERT INTO Enfermedades VALUES (3, 'Resfriado', 'Infección leve de las vías respiratorias altas, con congestión y tos. Los <b>vahos</b> y las infusiones calientes alivian los síntomas.');
INSERT INTO Enfermedades VALUES (4, 'Ansiedad', 'Estado de inquietud y nerviosismo. Las plantas <b>sedantes suaves</b> acompañan, nunca sustituyen, el consejo médico.');
INSERT INTO Enfermedades VALUES (5, 'Dolor muscular', 'Molestias tras el esfuerzo o por contracturas. Se alivian con <b>friegas</b> de aceites y linimentos.');

INSERT INTO Recetas VALUES (1, 'Tila con miel', 'Tradicional', '1 cucharada de flores de tila<br>1 taza de agua<br>1 cucharadita de miel',
    'Tila', 'Verter el agua hirviendo sobre las flores, tapar y dejar reposar 10 minutos. Colar y endulzar con la miel.');
INSERT INTO Recetas VALUES (2, 'Aceite de romero', 'Tradicional', '50 g de sumidades de romero<br>250 ml de aceite de oliva',
    'Romero', 'Macerar el romero en el aceite durante tres semanas en un frasco cerrado. Colar y usar en friegas sobre la zona dolorida.');
INSERT INTO Recetas VALUES (3, 'Infusión de manzanilla', 'Tradicional', '1 cucharada de flores secas de manzanilla<br>1 taza de agua',
    'Manzanilla', 'Hervir el agua, añadir las flores y dejar reposar 5 minutos tapado. Tomar después de las comidas.');
INSERT INTO Recetas VALUES (4, 'Vahos de eucalipto', 'Tradicional', NULL,
    'Eucalipto', 'Hervir un puñado de hojas en un litro de agua e inhalar el vapor, con la cabeza cubierta por una toalla, durante 10 minutos.');

INSERT INTO Preparacion VALUES ('Infusión', 'Se vierte agua hirviendo sobre la planta, se tapa y se deja reposar de 5 a 10 minutos. Adecuada para flores y hojas.');
INSERT INTO Preparacion VALUES ('Decocción', 'Se hierve la planta en agua de 10 a 20 minutos. Adecuada para raíces, cortezas y semillas.');
INSERT INTO Preparacion VALUES ('Maceración', 'Se deja la planta en agua, aceite o alcohol durante horas o semanas, sin calentar.');

INSERT INTO tienda VALUES (1, 'herbolario', 'null', '46900', 'Valencia', 'Torrent', 'info@herbolario.es', '12', 'Calle Mayor');
